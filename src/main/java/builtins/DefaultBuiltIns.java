/*
 * A BuiltIns subclass with one shared DEFAULT instance, created when the class loads.
 */
package builtins;

import storage.StorageManager;

public final class DefaultBuiltIns extends BuiltIns {

    public static final DefaultBuiltIns DEFAULT;

    static {
        DefaultBuiltIns defaultBuiltIns = new DefaultBuiltIns(new StorageManager("DefaultBuiltIns"));
        // The built-ins module is created before DEFAULT is assigned, so code that reads DEFAULT
        // gets an instance whose module already exists.
        defaultBuiltIns.createBuiltInsModule(false);
        DEFAULT = defaultBuiltIns;
    }

    public DefaultBuiltIns(StorageManager storageManager) {
        super(storageManager);
    }
}
