/*
 * Reads the premium flag from SharedPreferences, returning false when the entry is absent. The
 * file name and the key both pass through HashUtil.INSTANCE.md5OrOriginal, so a writer must use
 * the same transformed names.
 */
package api;

import android.content.Context;

import app.util3.HashUtil;

/**
 * プレミアムユーザ判定ヘルパー。
 */
public final class PremiumStatus extends PreferencesHelper {

    /**
     * プレミアムユーザであるかを判定する。デフォルトは false。
     *
     * @param context コンテキスト
     * @return プレミアムユーザであれば true
     */
    public static boolean isPremiumUser(Context context) {
        return context.getSharedPreferences(HashUtil.INSTANCE.md5OrOriginal("application_pref"), Context.MODE_PRIVATE)
                .getBoolean(HashUtil.INSTANCE.md5OrOriginal("premium_yconnect_premium_user_key"), false);
    }
}
