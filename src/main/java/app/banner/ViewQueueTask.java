/*
 * Removes the head of the banner's view queue. ArrayDeque.poll returns null on an empty queue, so
 * nothing happens then.
 */
package app.banner;

import android.view.View;

public final class ViewQueueTask implements Runnable {

    public final BannerAdView bannerAdView;

    public ViewQueueTask(BannerAdView bannerAdView) {
        this.bannerAdView = bannerAdView;
    }

    @Override
    public final void run() {
        View view = (View) this.bannerAdView.viewQueue.poll();
    }
}
