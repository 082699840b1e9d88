/*
 * A no-argument function that installs a module as the built-ins module of a BuiltIns instance. It
 * succeeds only while that field is still null, so the module can be set at most once.
 */
package builtins;

import functions.Function0;

import impl.ModuleDescriptor;

import jvm.JvmBuiltIns;

public final class BuiltInsModuleSetter implements Function0 {

    public final BuiltIns builtIns;
    public final ModuleDescriptor module;

    public BuiltInsModuleSetter(JvmBuiltIns builtIns, ModuleDescriptor module) {
        this.builtIns = builtIns;
        this.module = module;
    }

    @Override
    public final Object invoke() {
        BuiltIns builtIns = this.builtIns;
        ModuleDescriptor current = builtIns.builtInsModule;
        ModuleDescriptor module = this.module;
        // A second call fails with an AssertionError naming both the current module and the
        // rejected one.
        if (current != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("Built-ins module is already set: ").append(builtIns.builtInsModule).append(" (attempting to reset to ").append(module).append(")");
            throw new AssertionError(sb.toString());
        } else {
            builtIns.builtInsModule = module;
            // The result is null; the field write is the only effect.
            return null;
        }
    }
}
