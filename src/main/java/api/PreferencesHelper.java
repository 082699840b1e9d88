package api;

import android.content.Context;

/**
 * 共有プリファレンス操作の簡易ラッパー。
 */
public class PreferencesHelper {

    /**
     * SharedPreferences へ文字列を保存する。
     *
     * @param context コンテキスト
     * @param key           設定キー
     * @param value         値
     */
    public static void putString(Context context, String key, String value) {
        // Writes go to the "application_pref" file under the plain name. apply() updates memory at
        // once and writes to disk in the background.
        context.getSharedPreferences("application_pref", Context.MODE_PRIVATE)
                .edit()
                .putString(key, value)
                .apply();
    }

    /**
     * SharedPreferences へ Boolean を保存する。
     *
     * @param context コンテキスト
     * @param key           設定キー
     * @param value         値
     */
    public static void putBoolean(Context context, String key, boolean value) {
        // This uses the same file and the same background apply() as putString.
        context.getSharedPreferences("application_pref", Context.MODE_PRIVATE)
                .edit()
                .putBoolean(key, value)
                .apply();
    }
}
