package jp.co.weltalin.yconnect.core.ult;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/** Usage log of the login screens (written to the device log; no beacon server here). */
public final class YConnectUlt {

    private static final String TAG = "YConnectUlt";

    private YConnectUlt() { }

    /**
     * One screen event: whether a session is valid, the screen, the event type and its state.
     * Returns them as the event's parameters.
     */
    public static Map<String, String> b(boolean loggedIn, String screen, String type, String state) {
        Log.i(TAG, "screen=" + screen + " type=" + type + " state=" + state + " login=" + (loggedIn ? 1 : 0));
        Map<String, String> params = new LinkedHashMap<>();
        params.put("screen", screen);
        params.put("type", type);
        params.put("state", state);
        params.put("login", loggedIn ? "1" : "0");
        return params;
    }

    /** The page parameters of a screen view. */
    public static void setPageParameters(String page, boolean loggedIn) {
        Log.i(TAG, "page=" + page + " login=" + (loggedIn ? 1 : 0));
    }
}
