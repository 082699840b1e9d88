package app.storage;

/**
 * Settings of the push subscription SDK, filled in by the app before TrackerManager.init.
 * SubscriptionFactory refuses a config whose server, environment, prodId or target is null or whose
 * timeout is 0.
 */
public final class SdkConfig implements Cloneable {

    public enum Environment { PROD, MINIY }

    /** Ordinal 1 (TNG) selects the "sub.push" host, any other the "subscription.push" host. */
    public enum Server { FIRST, TNG }

    /** The ordinal picks the subscription type: 0 auth, 1 no auth, 2 other auth. */
    public enum ServiceType { AUTH, NO_AUTH, OTHER_AUTH }

    /** The ordinal picks the log level: OFF, ERROR, WARN, INFO, DEBUG. */
    public enum LogMode { OFF, ERROR, WARN, INFO, DEBUG }

    public Environment environment = Environment.PROD;
    public Server server = Server.FIRST;
    public ServiceType serviceType = ServiceType.NO_AUTH;
    public LogMode mode = LogMode.WARN;
    public String buildType = "production";
    public String appId = "";
    public String consumerKey = "";
    public String prodId = "";
    public String target = "";
    public int timeout = 30000;

    @Override
    public SdkConfig clone() {
        try {
            return (SdkConfig) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
