/*
 * Holds process-wide logging settings as static fields: a current threshold that defaults to WARN,
 * and an enabled switch that starts false.
 */
package app.async;

/**
 * Log level.
 */
public final class LogLevel {
	/**
	 * Values rise with verbosity, from OFF at 0 to DEBUG at 4.
	 */
	public static final LogLevel OFF = new LogLevel(0);
	public static final LogLevel ERROR = new LogLevel(1);
	public static final LogLevel WARN = new LogLevel(2);
	public static final LogLevel INFO = new LogLevel(3);
	public static final LogLevel DEBUG = new LogLevel(4);

	public static LogLevel level = LogLevel.WARN;
	public static boolean enabled = false;

	public final int value;

	public LogLevel(int value) {
		this.value = value;
	}

	public static void logWarning() {
		if (enabled) {
			int level = LogLevel.level.value;
		}
	}

	public static void logInfo() {
		if (enabled) {
			int level = LogLevel.level.value;
		}
	}
}
