package jp.co.weltalin.android.ads.acookie;

/**
 * STAND-IN for the ad service's A-cookie library (not rebuilt here). The ad SDK and the custom
 * log read the cookie through getValue / getValueWithName by reflection; this stand-in holds
 * whatever value was set on it, none by default.
 */
public final class YJACookieLibrary {

    /** Read by the custom-log sender to load this class before the reflective lookup. */
    public static int a = 0;

    private static String value;

    private YJACookieLibrary() {
    }

    public static synchronized void setValue(String cookieValue) {
        value = cookieValue;
    }

    public static synchronized String getValue() {
        return value;
    }

    public static synchronized String getValueWithName() {
        return value == null ? null : "A=" + value;
    }
}
