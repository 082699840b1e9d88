package remoteconfig;

/** Retry settings of the token endpoint: attempts, first delay (ms) and backoff base. */
public final class RetryPolicy {
    public final int maxAttempts;
    public final int delayMillis;
    public final double backoffBase;

    public RetryPolicy(int maxAttempts, int delayMillis, double backoffBase) {
        this.maxAttempts = maxAttempts;
        this.delayMillis = delayMillis;
        this.backoffBase = backoffBase;
    }
}
