package jp.co.weltalin.android.sports.npb.textlive.frontend.top

import ads.sdk.view.BannerAdView
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import app.game.Sport
import jp.co.weltalin.android.sports.npb.textlive.AdRefreshViewModel
import jp.co.weltalin.android.sports.npb.textlive.ScoreGroupViewModel
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.YConnectTokenRepository as YConnectHelper
import jp.co.weltalin.yconnect.YJLoginManager

/**
 * The info tab, a top web view page like the news tab, shown by the bottom navigation's info item. Nothing gives it a
 * page: it holds the banner ad in its bottom frame, loaded as on the news tab, and [onRefresh] loads the banner anew.
 */
class InfoFragment : TopWebViewFragment() {
    private val viewModel: ScoreGroupViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val bottomFrame = FrameLayout(inflater.context)
        val adViewModel = ViewModelProvider(this)[AdRefreshViewModel::class.java]
        lifecycle.addObserver(adViewModel)
        // Each emission (the first fetch and every refresh) replaces the banner, as on the news tab.
        adViewModel.adVisible.observe(viewLifecycleOwner) {
            val fragmentActivity = activity
            if (!viewModel.shouldShowNotice() || fragmentActivity == null) {
                return@observe
            }
            adView?.let {
                it.finishMeasurement()
                it.recycleCurrentView()
            }
            val bannerAdView = BannerAdView(fragmentActivity, "YOUR_AD_UNIT_ID")
            bannerAdView.setOpaqueBackground(false)
            adView = bannerAdView
            bottomFrame.removeAllViews()
            bottomFrame.addView(bannerAdView, FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM))
            bannerAdView.setAccessToken(if (YJLoginManager.n(fragmentActivity)) YConnectHelper.getAccessToken(fragmentActivity) else null)
            bannerAdView.setYJAdBannerListener(InfoFragmentCallback(this))
            AdRefreshTask(bannerAdView).run()
        }
        return bottomFrame
    }

    /** The tab's refresh: loads the banner anew. */
    fun onRefresh() {
        adView?.let { AdRefreshTask(it).run() }
    }

    companion object {
        /** The genre rows of the info tab; it has none. */
        val topWebViewGroups: List<Sport> = emptyList()
    }
}
