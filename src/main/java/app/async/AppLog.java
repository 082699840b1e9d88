package app.async;

/**
 * The push client's log settings: the current level, and the hook that error paths call.
 */
public final class AppLog {

    public static final Settings settings = new Settings();

    public static final class Settings {
        public int level = LogLevel.level.value;
    }

    public static void onError() {
        if (LogLevel.enabled) {
            int level = LogLevel.ERROR.value;
        }
    }
}
