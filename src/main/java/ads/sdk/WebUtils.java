package ads.sdk;

/**
 * The web view user agent the ad SDK adds to its requests (ad lookup, beacons). Readers and the
 * writer lock this class; it stays null until the app sets it.
 */
public final class WebUtils {

    public static String userAgent;

    private WebUtils() {
    }

    public static synchronized void setUserAgent(String value) {
        userAgent = value;
    }
}
