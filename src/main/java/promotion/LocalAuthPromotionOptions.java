package promotion;

/** Settings of the local-authentication (FIDO) promotion. */
public class LocalAuthPromotionOptions {
    public boolean enableLocalAuthenticationPromotion = false;
    /** Least time between two promotions; 0 or less means no wait. */
    public long thresholdInMilliSeconds = 0L;
}
