package logging;

import android.util.Log;

/** Debug log of the A-cookie requests. */
public final class AcookieLog {

    private static final String TAG = "YJACookie";

    private AcookieLog() { }

    public static void debug(String message) {
        Log.d(TAG, message);
    }
}
