package jp.co.weltalin.android.customlog;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Keeps the device's log id (duid, "yssens_duid" in yssens_preferences), which every send carries
 * as "_duid": start makes one when none is stored yet.
 */
public final class GameSessionHolder {

    public String sessionKey;
    public long startTime;
    public YssensPreferences preferences;
    public Object listener;
    public int retryCount;
    public int maxRetries;
    public Context context;

    public void start() {
        startTime = System.currentTimeMillis();
        SharedPreferences prefs = preferences == null ? null : preferences.preferences;
        if (prefs == null) {
            return;
        }
        String duid = prefs.getString("yssens_duid", "");
        if (duid == null || duid.isEmpty()) {
            duid = UUID.randomUUID().toString();
            prefs.edit().putString("yssens_duid", duid).apply();
        }
        sessionKey = duid;
    }
}
