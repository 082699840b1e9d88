package storage;

/**
 * state and nonce of the authorization request in progress (process-wide). Writers and readers
 * synchronize on PkceStorage.class.
 */
public final class PkceStorage {
    public static String state;
    public static String nonce;

    private PkceStorage() { }

    public static synchronized String getState() {
        return state;
    }
}
