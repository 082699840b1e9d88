/*
 * Main-thread task that calls the banner listener's onViewReady with null. It reads the listener
 * when it runs, so a listener cleared after posting is skipped.
 */
package app.banner;

import ads.sdk.view.AdEventListener;

public final class ListenerNotifyTask implements Runnable {

    public final BannerAdView bannerAdView;

    public ListenerNotifyTask(BannerAdView bannerAdView) {
        this.bannerAdView = bannerAdView;
    }

    @Override
    public final void run() {
        AdEventListener adEventListener = this.bannerAdView.listener;
        if (adEventListener != null) {
            adEventListener.onViewReady(null);
        }
    }
}
