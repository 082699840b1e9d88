package remoteconfig;

/** Token-endpoint settings from the remote configuration. */
public final class RemoteConfig {
    public int timeoutMillis;
    /** Epoch ms until which these settings hold. */
    public long expirationTime;
    public RetryPolicy retryPolicy;
}
