/*
 * An AdViewCallback bound to one banner view. AdResponseHandler hands it to the page web view
 * client through a CallbackHolder.
 */
package app.banner;

import app.webview2.AdViewCallback;

public final class BannerViewCallback implements AdViewCallback {

    public final BannerAdView bannerAdView;

    public BannerViewCallback(BannerAdView bannerAdView) {
        this.bannerAdView = bannerAdView;
    }
}
