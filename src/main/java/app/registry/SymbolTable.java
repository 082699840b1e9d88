/*
 * Holds integer-keyed handlers in the insertion-ordered map passed in, stored as given without
 * copying.
 */
package app.registry;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SymbolTable {
    public final Map<Integer, GameDetailParamArgumentReader> handlers;

    public SymbolTable(LinkedHashMap handlers) {
        this.handlers = handlers;
    }
}
