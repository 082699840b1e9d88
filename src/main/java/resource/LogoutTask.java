/*
 * LogoutCallback wrapper. On success it clears and removes the account stored under key in
 * SecretStore, records the current epoch milliseconds as last_logout_time in LoginPrefs, then
 * forwards to the wrapped callback. On failure it only forwards. A null wrapped callback is
 * allowed and simply receives nothing.
 */
package resource;

import android.content.Context;
import android.content.SharedPreferences;

import app.account.ui.LoginPrefs;
import app.login.LogoutCallback;
import app.secretstore.SecretStore;

public final class LogoutTask implements LogoutCallback {

    public final SecretStore secureStore;
    public final Context context;
    public final String key;
    public final Context appContext;
    public final LogoutCallback callback;

    public LogoutTask(SecretStore secureStore, Context context, String key,
               Context appContext, LogoutCallback callback) {
        this.secureStore = secureStore;
        this.context = context;
        this.key = key;
        this.appContext = appContext;
        this.callback = callback;
    }

    @Override
    public final void onSuccess() {
        SecretStore store = this.secureStore;
        Context context = this.context;
        String key = this.key;
        // Account data is cleared before the account entry itself is removed, both using the same
        // context and key.
        store.clearAccountData(context, key);
        store.removeAccount(context, key);
        LoginPrefs prefs = new LoginPrefs(this.appContext);
        String logoutTime = String.valueOf(System.currentTimeMillis());
        SharedPreferences.Editor editor = prefs.preferences.edit();
        editor.putString("last_logout_time", logoutTime);
        editor.apply();
        // The forward comes after apply, which updates preferences in memory at once, so the
        // wrapped callback can already read the new logout time.
        if (this.callback != null) {
            this.callback.onSuccess();
        }
    }

    @Override
    public final void onFailure() {
        if (this.callback != null) {
            this.callback.onFailure();
        }
    }
}
