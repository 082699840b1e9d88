/*
 * Runnable that reloads the given banner ad each time it is run.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.top

import ads.sdk.view.BannerAdView

class AdRefreshTask(private val adView: BannerAdView) : Runnable {
    override fun run() {
        val webViewInfo = InfoFragment.topWebViewGroups
        adView.loadAd()
    }

}
