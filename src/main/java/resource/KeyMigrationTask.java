/*
 * Runnable that encrypts the secret key from SecretStore with the keystore key and saves the
 * result in the common preference store. On success it writes the ciphertext under a fixed key and
 * sets keystore_migrated to true. On YConnectSecureException it reports the message to analytics
 * when a client id exists, removes the fixed-key entry and returns without touching
 * keystore_migrated.
 */
package resource;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;

import app.analytics.AnalyticsTracker;
import config.AppConfig;
import crypto.Cipher2;
import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.security.keystore.YConnectSecureException;
import keystore.KeyStoreHelper;
import keystore.KeyStoreKey;
import app.secretstore.SecretStore;

public final class KeyMigrationTask implements Runnable {

    public final Context context;

    public KeyMigrationTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        final long start = SystemClock.elapsedRealtime();
        KeyStoreHelper.getKeyStoreKey(context);
        final long end = SystemClock.elapsedRealtime();
        final int loginLevel = YJLoginManager.c;
        final int logLevel = AppConfig.Defaults.logLevel;
        SecretStore store = SecretStore.getInstance();
        // This second lookup of the keystore key is the one whose result is used for encryption.
        KeyStoreKey key = KeyStoreHelper.getKeyStoreKey(context);
        byte[] secretKey = store.getSecretKey(context);
        // Encrypt the secret key with the keystore key; on failure drop the stored value.
        String encrypted;
        try {
            encrypted = Cipher2.encrypt(secretKey, key);
        } catch (YConnectSecureException e) {
            final int errorLogLevel = AppConfig.Defaults.logLevel;
            String clientId = YJLoginManager.getInstance().c();
            // Analytics needs a non-empty client id; without one the error goes unreported, but
            // the entry is still removed.
            if (!TextUtils.isEmpty(clientId)) {
                new AnalyticsTracker(context, clientId).sendEvent("encryptLocaleKey_error", e.getMessage());
            }
            // Clearing the entry leaves no ciphertext at all after a failed encryption, instead of
            // any value that was stored before.
            store.getCommonStore(context).remove("6523e58bc0eec42c31b9635d5e0dfc23b6d119b73e633bf3a5284c79bb4a1ede");
            return;
        }
        // Both values go into one editor, so a single apply writes the ciphertext and the migrated
        // flag together. The apply updates memory at once, writes to disk asynchronously and
        // reports no failure.
        SharedPreferences.Editor editor = store.getCommonStore(context).preferences.edit();
        editor.putString("6523e58bc0eec42c31b9635d5e0dfc23b6d119b73e633bf3a5284c79bb4a1ede", encrypted);
        editor.putBoolean("keystore_migrated", true);
        editor.apply();
        final int doneLogLevel = AppConfig.Defaults.logLevel;
    }
}
