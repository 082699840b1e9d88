/*
 * Returns the AES key stored under ALIAS in the Android Keystore and generates it the first time
 * it is missing. Any failure while loading or generating gives a KeyStoreKey whose key is null,
 * not an exception. getKeyStoreKey is the same call.
 */
package keystore;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.security.Key;
import java.security.KeyStore;

import javax.crypto.KeyGenerator;

/** Gets (creating it on first use) the AES key in the Android Keystore that wraps the data key. */
public final class KeyStoreHelper {

    public static final String ALIAS = "yconnect_secret_key_wrapper";

    private KeyStoreHelper() { }

    /**
     * Synchronized, so two concurrent first calls cannot both find no key and each generate one.
     */
    public static synchronized KeyStoreKey getKey(Context context) {
        Key key;
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The Android Keystore must be loaded before any lookup; it takes no stream.
            keyStore.load(null);
            key = keyStore.getKey(ALIAS, null);
            if (key == null) {
                KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                generator.init(new KeyGenParameterSpec.Builder(ALIAS,
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .setKeySize(256)
                        .build());
                key = generator.generateKey();
            }
        } catch (Exception e) {
            key = null;
        }
        return new KeyStoreKey(key);
    }

    public static KeyStoreKey getKeyStoreKey(Context context) {
        return getKey(context);
    }
}
