/*
 * Returns four package views from the built-ins module, in a fixed order: built-ins, ranges,
 * annotation, collections.
 */
package builtins;

import java.util.Arrays;

import functions.Function0;

public final class PrimitiveClassesProvider implements Function0 {

    public final BuiltIns builtIns;

    public PrimitiveClassesProvider(BuiltIns builtIns) {
        this.builtIns = builtIns;
    }

    @Override
    public final Object invoke() {
        // The module is fetched again for each package. Arrays.asList gives a fixed-size list, so
        // callers cannot add or remove entries.
        return Arrays.asList(this.builtIns.getBuiltInsModule().getPackage(BuiltInNames.BUILT_INS_PACKAGE),
                this.builtIns.getBuiltInsModule().getPackage(BuiltInNames.RANGES_PACKAGE),
                this.builtIns.getBuiltInsModule().getPackage(BuiltInNames.ANNOTATION_PACKAGE),
                this.builtIns.getBuiltInsModule().getPackage(BuiltInNames.COLLECTIONS_PACKAGE));
    }
}
