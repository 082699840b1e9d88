package app.account.ui;

import android.content.Context;
import android.content.SharedPreferences;

public final class LoginPrefs {
    public final SharedPreferences prefs;
    /** The same file as prefs (both names are used). */
    public final SharedPreferences preferences;

    public LoginPrefs(Context context) {
        // Mode 0 is MODE_PRIVATE; renaming the file would lose data already saved.
        prefs = context.getSharedPreferences("YconnectAppLoginData", 0);
        preferences = prefs;
    }
}
