/*
 * Opens the private "yssens_preferences" store. With a null context, preferences stays null, so
 * callers must check it before use.
 */
package jp.co.weltalin.android.customlog;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 各パラメータ保存用クラス
 */
public final class YssensPreferences {
    public SharedPreferences preferences = null;
    
    public YssensPreferences(Context context) {
        if(context == null) return;
        this.preferences = context.getSharedPreferences("yssens_preferences", Context.MODE_PRIVATE);
    }
    
}
