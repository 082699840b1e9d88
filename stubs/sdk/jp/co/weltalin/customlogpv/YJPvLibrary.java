/*
 * Keeps one lazily created shared instance; a page-view request reads the app B cookie from
 * preferences or stores a new random one, seeds the shared B cookie with it and the current time
 * when none is stored yet, and then calls the request listener outside the lock.
 */
package jp.co.weltalin.customlogpv;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import jp.co.weltalin.customlogpv.lib.PvLibLog;
import jp.co.weltalin.customlogpv.lib.UserAgent;

/**
 * STAND-IN for the page-view library (YJPvLibrary) of the custom log, which is not rebuilt here.
 * It keeps the app's B cookie and the shared B cookie (with its time) in preferences as the
 * library does, but its page-view requests reach no page-view server: a request only makes sure a
 * B cookie exists, creating a random one the first time, and reports success to the request
 * listener. Cookie sync between apps does nothing.
 */
public final class YJPvLibrary {

    private static final String PREFS = "jp.co.weltalin.customlogpv";
    private static final String KEY_BCOOKIE = "bcookie";
    private static final String KEY_SHARED_BCOOKIE = "shared_bcookie";
    private static final String KEY_SHARED_TIMESTAMP = "shared_bcookie_timestamp";

    private static YJPvLibrary instance;

    private final UserAgent userAgent = new UserAgent();
    private String bCookie;
    private YJPvRequestListener requestListener;
    private YJPvSharedBCookieListener sharedBCookieListener;

    public static synchronized YJPvLibrary getInstance() {
        if (instance == null) {
            instance = new YJPvLibrary();
        }
        return instance;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public synchronized String getBCookie() {
        return bCookie;
    }

    public String getBCookieFromPreferences(Context context) {
        return context == null ? null : prefs(context).getString(KEY_BCOOKIE, null);
    }

    public String getSharedBCookieFromPreferences(Context context) {
        return context == null ? null : prefs(context).getString(KEY_SHARED_BCOOKIE, null);
    }

    public long getSharedBCookieTimestampFromPreferences(Context context) {
        return context == null ? 0L : prefs(context).getLong(KEY_SHARED_TIMESTAMP, 0L);
    }

    public void setSharedBCookieToPreferences(Context context, String sharedBCookie, long timestamp) {
        prefs(context).edit().putString(KEY_SHARED_BCOOKIE, sharedBCookie).putLong(KEY_SHARED_TIMESTAMP, timestamp).apply();
        YJPvSharedBCookieListener listener = sharedBCookieListener;
        if (listener != null) {
            listener.onSharedBCookieSaved(sharedBCookie, timestamp);
        }
    }

    /** Makes the shared B cookie the app's own. */
    public synchronized void copySharedBCookieToAppBCookie(Context context) {
        String shared = getSharedBCookieFromPreferences(context);
        if (shared != null) {
            prefs(context).edit().putString(KEY_BCOOKIE, shared).apply();
            bCookie = shared;
        }
    }

    public void setYJPvSharedBCookieListener(YJPvSharedBCookieListener listener) {
        sharedBCookieListener = listener;
    }

    public void setYJPvRequestListener(YJPvRequestListener listener) {
        requestListener = listener;
    }

    public void setExtraUAString(String extra) {
        userAgent.setExtraString(extra);
    }

    public void requestPv(Context context, boolean isE100, boolean test) {
        request(context);
    }

    public void requestNopv(Context context, boolean test) {
        request(context);
    }

    private void request(Context context) {
        YJPvRequestListener listener = requestListener;
        if (context == null) {
            if (listener != null) {
                listener.onFailure(-1, "context is null");
            }
            return;
        }
        synchronized (this) {
            String stored = getBCookieFromPreferences(context);
            if (stored == null) {
                stored = UUID.randomUUID().toString().replace("-", "");
                prefs(context).edit().putString(KEY_BCOOKIE, stored).apply();
                PvLibLog.debug("Created B cookie");
            }
            bCookie = stored;
        }
        if (getSharedBCookieFromPreferences(context) == null) {
            setSharedBCookieToPreferences(context, bCookie, System.currentTimeMillis());
        }
        if (listener != null) {
            listener.onSuccess();
        }
    }

    public void startBcookieSync(Context context) {
        PvLibLog.debug("B cookie sync is not available in this build");
    }

    public void stopBcookieSync(Context context) {
    }
}
