package jp.co.weltalin.yconnect.core.ult;

import android.util.Log;

/** Usage log of the login screens (written to the device log; no beacon server here). */
public final class YConnectUlt {

    private static final String TAG = "YConnectUlt";

    private YConnectUlt() { }

    /** One screen event: whether a session is valid, the screen, the event type and its state. */
    public static void b(boolean loggedIn, String screen, String type, String state) {
        Log.i(TAG, "screen=" + screen + " type=" + type + " state=" + state + " login=" + (loggedIn ? 1 : 0));
    }

    /** The page parameters of a screen view. */
    public static void setPageParameters(String page, boolean loggedIn) {
        Log.i(TAG, "page=" + page + " login=" + (loggedIn ? 1 : 0));
    }
}
