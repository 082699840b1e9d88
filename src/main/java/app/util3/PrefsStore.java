/*
 * Reads and writes a few values in the app's default shared preferences, each stored under a key
 * taken from a string resource. When nothing is stored, reads fall back to "0" for the two text
 * values and to false for the two options. Writes use apply, so they are saved asynchronously.
 */
package app.util3;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import jp.co.weltalin.android.sports.npb.R;

public final class PrefsStore {

    public static String getStoredId(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        try {
            // getString throws ClassCastException when the key holds a non-string value, and a
            // missing key gives "0".
            return prefs.getString(context.getString(R.string.visitor_token_key), "0");
        } catch (ClassCastException e) {
            // int型で保存されている場合はその値を文字列で返す
            return String.valueOf(prefs.getInt(context.getString(R.string.visitor_token_key), 0));
        }
    }

    public static String getStoredCode(Context context) {
        String cardCodeKey = context.getString(R.string.card_code_key);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // 保存されたカードコードがないときもcodeは"0"になる
        return prefs.getString(cardCodeKey, "0");
    }

    public static boolean isOptionOne(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(R.string.option_key_one), false);
    }

    public static boolean isOptionTwo(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(R.string.option_key_two), false);
    }

    public static void saveId(Context context, String id) {
        // This always stores a string, so later reads by getStoredId take the getString path.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(context.getString(R.string.visitor_token_key), id).apply();
    }

    public static void saveOptionOne(Context context, Boolean option) {
        // option is unboxed here, so it must not be null.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(context.getString(R.string.option_key_one), option).apply();
    }

    public static void saveOptionTwo(Context context, Boolean option) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(context.getString(R.string.option_key_two), option).apply();
    }
}
