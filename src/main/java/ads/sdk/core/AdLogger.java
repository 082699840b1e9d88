/*
 * Writes every message to logcat under one fixed tag: each named method picks an android.util.Log
 * priority and ends in logAtLevel, which does the actual write. The short aliases (e, logInfo,
 * logWarning, logError) go through the level methods first. No state is kept besides the constant
 * tag.
 */
package ads.sdk.core;

import android.util.Log;

/**
 * The ad SDK's log: one class for the names the code uses (AdLog, AdLogger). Level numbers are
 * android.util.Log priorities (4 = INFO, 5 = WARN, 6 = ERROR).
 */
public final class AdLogger {

    private static final String TAG = "YJAdSDK";

    private AdLogger() {
    }

    /**
     * A null message is logged as the text "null" instead of failing, and a throwable's stack
     * trace is appended after a newline, so one Log.println call carries both.
     */
    public static void logAtLevel(int level, String message, Throwable throwable) {
        if (message == null) {
            message = "null";
        }
        if (throwable != null) {
            message = message + "\n" + Log.getStackTraceString(throwable);
        }
        Log.println(level, TAG, message);
    }

    public static void log(int level, String message, Throwable throwable) {
        logAtLevel(level, message, throwable);
    }

    /**
     * Same as debug: the plain form logs at DEBUG, priority 3.
     */
    public static void log(String message) {
        logAtLevel(Log.DEBUG, message, null);
    }

    /**
     * VERBOSE (2) is the lowest priority, so logcat filters may hide it.
     */
    public static void trace(String message) {
        logAtLevel(Log.VERBOSE, message, null);
    }

    public static void debug(String message) {
        logAtLevel(Log.DEBUG, message, null);
    }

    public static void info(String message) {
        logAtLevel(Log.INFO, message, null);
    }

    public static void warn(String message) {
        logAtLevel(Log.WARN, message, null);
    }

    public static void error(String message) {
        logAtLevel(Log.ERROR, message, null);
    }

    /**
     * ASSERT (7) is above ERROR. Despite the name, this only logs and does not stop the process.
     */
    public static void fatal(String message) {
        logAtLevel(Log.ASSERT, message, null);
    }

    public static void e(String message) {
        error(message);
    }

    public static void logInfo(String message) {
        info(message);
    }

    public static void logWarning(String message) {
        warn(message);
    }

    public static void logError(String message) {
        error(message);
    }
}
