/*
 * Writes the page-view library's debug and warning messages to Logcat under one shared tag.
 */
package jp.co.weltalin.customlogpv.lib;

import android.util.Log;

/**
 * Log of the page-view library.
 */
public final class PvLibLog {

    private static final String TAG = "YJPvLib";

    /**
     * No instances are made; the class has only static methods.
     */
    private PvLibLog() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }
}
