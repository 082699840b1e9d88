/*
 * Puts the given banner ad into the news screen's bottom frame. The frame is cleared first, so it
 * holds only that banner.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.top

import ads.sdk.view.BannerAdView

class NewsAdViewRunnable(private val newsFragment: NewsFragment, private val adView: BannerAdView) :
    Runnable {
    override fun run() {
        val fragment = newsFragment
        val bannerAdView = adView
        fragment.binding!!.content.bottomFrame.removeAllViews()
        fragment.binding!!.content.bottomFrame.addView(bannerAdView)
    }
}
