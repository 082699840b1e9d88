package keystore;

import java.security.Key;

/** The app's key in the Android Keystore; key is null when the Keystore is not available. */
public final class KeyStoreKey {
    public final Key key;

    public KeyStoreKey(Key key) {
        this.key = key;
    }
}
