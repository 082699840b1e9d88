/*
 * Names a zero-argument function returning T and adds no methods.
 */
package app.util.concurrent;

import functions.Function0;

public interface Supplier<T> extends Function0<T> {
}
