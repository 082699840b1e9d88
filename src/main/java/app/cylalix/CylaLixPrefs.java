/*
 * Wraps the one private SharedPreferences file that holds the script cache; a null context yields
 * null preferences, and writing to null preferences does nothing.
 */
package app.cylalix;

import android.content.Context;
import android.content.SharedPreferences;

public final class CylaLixPrefs {
    private static final String OM_SDK_PREF_NAME = "jp.co.weltalin.android.ads.sharedlib.cylalix.response_history";

    public static SharedPreferences getPreferences(Context context) {
        if (context != null) {
            return context.getSharedPreferences(OM_SDK_PREF_NAME, 0);
        }
        return null;
    }

    public static void putPreference(String str, SharedPreferences sharedPreferences, String str2) {
        if (sharedPreferences == null) {
            return;
        }
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(str, str2);
        // apply writes to disk in the background, but reads through these preferences see the new
        // value at once.
        edit.apply();
    }
}
