package prefs;

import android.content.SharedPreferences;
import android.text.TextUtils;

import javax.crypto.BadPaddingException;

import crypto.Cipher2;

/** A preferences file of the secret store. */
public class AccountStore {

    public SharedPreferences preferences;

    public final String getString(String key) {
        return preferences.getString(key, null);
    }

    public final void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public final void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    public final int getMigrationVersion() {
        return preferences.getInt("migration_version", 0);
    }

    /** The value under valueKey decrypted with the iv under ivKey; null when absent or unreadable. */
    public final String getDecrypted(String valueKey, String ivKey, byte[] secretKey) {
        String value = getString(valueKey);
        String iv = getString(ivKey);
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(iv)) {
            return null;
        }
        try {
            return Cipher2.decryptWithIv(value, iv, secretKey);
        } catch (BadPaddingException e) {
            return null;
        }
    }

    /** Stores value encrypted under key; an empty value is not written. */
    public final void putEncrypted(String value, String key, byte[] secretKey) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        putString(key, Cipher2.encrypt(value, secretKey));
    }

    /** The value under key, or else the one under the older legacyKey (when given). */
    public static String getStringOrLegacy(AccountStore store, String key, String legacyKey) {
        String value = store.getString(key);
        if (TextUtils.isEmpty(value) && legacyKey != null) {
            value = store.getString(legacyKey);
        }
        return value;
    }

    /**
     * Copies an encrypted value and its iv into editor. When only the older plain entry
     * legacyKey exists, it is encrypted here under valueKey with a new iv under ivKey.
     */
    public static void copyEncrypted(SharedPreferences.Editor editor, AccountStore store, String valueKey,
                                     String legacyKey, String ivKey, byte[] secretKey) {
        String value = store.getString(valueKey);
        if (!TextUtils.isEmpty(value)) {
            editor.putString(valueKey, value);
            editor.putString(ivKey, store.getString(ivKey));
            return;
        }
        String legacy = store.getString(legacyKey);
        if (!TextUtils.isEmpty(legacy)) {
            Cipher2.CipherPair pair = Cipher2.encryptWithIv(legacy, secretKey);
            editor.putString(valueKey, pair.value);
            editor.putString(ivKey, pair.iv);
        }
    }

    /** Copies a long stored under key, or else under legacyKey; nothing when neither exists. */
    public static void copyLong(SharedPreferences.Editor editor, AccountStore store, String key, String legacyKey) {
        if (store.preferences.contains(key)) {
            editor.putLong(key, store.preferences.getLong(key, 0L));
        } else if (store.preferences.contains(legacyKey)) {
            editor.putLong(key, store.preferences.getLong(legacyKey, 0L));
        }
    }
}
