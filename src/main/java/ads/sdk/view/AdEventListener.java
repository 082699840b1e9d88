package ads.sdk.view;

/**
 * Callbacks from BannerAdView for closing, view readiness and text messages.
 */
public interface AdEventListener {

    void onAdClosed();

    void onViewReady(BannerAdView bannerAdView);
    void onMessage(String s);

    /** A load failed; the banner shows nothing. */
    default void onAdFailed() {
    }
}
