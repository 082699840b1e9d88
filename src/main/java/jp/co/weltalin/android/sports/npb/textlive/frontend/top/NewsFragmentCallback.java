/*
 * Acts as the banner-ad event listener for NewsFragment: it shows the banner once its view is
 * ready, ignores ad-close events, and opens any non-empty message string as a URL through
 * UrlOpener with the default EventBus.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.top;

import ads.sdk.view.AdEventListener;
import ads.sdk.view.BannerAdView;
import org.greenrobot.eventbus.EventBus;
import app.click.UrlOpener;

public final class NewsFragmentCallback implements AdEventListener {
    public final NewsFragment fragment;

    public NewsFragmentCallback(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdClosed() {
        // ignored
    }

    @Override
    public void onViewReady(BannerAdView bannerAdView) {
        if (null != bannerAdView) {
            bannerAdView.show();
        }
    }

    @Override
    public void onMessage(String s) {
        if (s != null && s.length() != 0) {
            UrlOpener.openUrl(s, EventBus.getDefault());
        }
    }
}
