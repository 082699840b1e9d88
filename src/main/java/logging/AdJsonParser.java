package logging;

import android.util.Log;

/** Debug log of the A-cookie requests. */
public final class AdJsonParser {

    private static final String TAG = "YJACookie";

    private AdJsonParser() { }

    public static void debug(String message) {
        Log.d(TAG, message);
    }
}
