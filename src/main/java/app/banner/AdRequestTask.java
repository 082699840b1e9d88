/*
 * Runnable that starts one banner ad request. It first refuses while the keyguard is in restricted
 * input mode, reporting error 113 through the view. Otherwise it builds request data from the
 * view's current settings and passes it to a fresh fetcher, whose callbacks go to the listener
 * given at construction.
 */
package app.banner;

import android.app.KeyguardManager;

import ads.sdk.core.AdLogger;
import app.ads.AdFetcher;
import app.ads.AdListener;
import app.ads.AdRequestData;
import errors.ErrorInfo;

public final class AdRequestTask implements Runnable {

    public final BannerAdView bannerAdView;

    public final String adUnitId;

    public final AdListener adListener;

    /**
     * The handler is kept only as an AdListener, which is the type the request data carries for
     * the fetcher's callbacks.
     */
    public AdRequestTask(BannerAdView bannerAdView, String adUnitId, AdResponseHandler adResponseHandler) {
        this.bannerAdView = bannerAdView;
        this.adUnitId = adUnitId;
        this.adListener = adResponseHandler;
    }

    @Override
    public final void run() {
        BannerAdView bannerAdView = this.bannerAdView;
        KeyguardManager keyguardManager = bannerAdView.keyguardManager;
        // A null keyguard manager skips the lock check, so the request always goes out.
        if (keyguardManager != null && keyguardManager.inKeyguardRestrictedInputMode()) {
            AdLogger.logError("Screen is locking.");
            bannerAdView.notifyError(new ErrorInfo(113, "Screen is locking."));
            return;
        }
        AdFetcher adFetcher = new AdFetcher();
        AdRequestData adRequestData = new AdRequestData(bannerAdView.context, this.adUnitId, bannerAdView.accessToken, bannerAdView.bucketId, null, -1, null, null, bannerAdView.targetEndPoint, bannerAdView.debug, this.adListener);
        adFetcher.fetch(adRequestData);
    }
}
