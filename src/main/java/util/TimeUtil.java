package util;

/** Clock readings of the sign-in code. */
public final class TimeUtil {

    private TimeUtil() { }

    /** Now in epoch seconds. */
    public static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    /** Now in epoch seconds. */
    public static long currentTime() {
        return now();
    }

    /** Now in epoch milliseconds. */
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
