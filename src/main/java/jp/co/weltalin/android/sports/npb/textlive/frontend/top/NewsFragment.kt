/*
 * Shows a news page in a WebView under a row of sport groups, with pull-to-refresh and a banner
 * ad. onCreateView builds the view, NewsViewModel, analytics tracker, group adapter and WebView
 * client once, keeps the view in contentView, and rebinds it on later calls. The ad observer is
 * attached to each new view lifecycle. The two event handlers store the chosen group key in
 * NewsViewModel and load that group's URL into the shared webView. onResume and onRefresh reload
 * the genres, and onDestroyView drops the binding and the ad.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.top

import ads.sdk.view.BannerAdView
import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.feedback.ui.NewsCleanupRunnable as FragmentUiRunnable
import app.databinding.RootWithIncludeBinding
import app.databinding.TopNewsBinding
import org.greenrobot.eventbus.Subscribe
import events.StatusHolder
import events.ValueHolder
import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.ScoreGroupViewModel
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.YConnectTokenRepository as YConnectHelper
import jp.co.weltalin.yconnect.YJLoginManager
import app.game.Sport
import app.tracking.CustomLogTracker as AppAnalyticsTracker
import app.textlive.binding.UrlFactory

class NewsFragment : TopWebViewFragment(), SwipeRefreshLayout.OnRefreshListener {
    /**
     * Non-null only while a view exists; onDestroyView clears it and onCreateView rebuilds it from
     * the cached contentView.
     */
    var binding: RootWithIncludeBinding? = null

    private val viewModel: ScoreGroupViewModel by activityViewModels()

    lateinit var newsViewModel: NewsViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated view is kept in contentView and reused, so view models and listeners are
        // set up only on the first call; binding and the ad observer are restored for each new view.
        if (contentView == null) {
            val root = inflater.inflate(R.layout.root_with_include, container, false)
            val includedView = ViewBindings.findChildViewById<View>(root, R.id.content)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(R.id.content)
                )
            val rootLayout = root as ConstraintLayout
            binding = RootWithIncludeBinding(rootLayout, TopNewsBinding.bind(includedView))
            contentView = rootLayout

            // Scoped to this fragment and added as a lifecycle observer, so it gets this
            // fragment's lifecycle events.
            newsViewModel = ViewModelProvider(this)[NewsViewModel::class.java]
            lifecycle.addObserver(newsViewModel)

            val applicationContext = newsViewModel.getApplication<Application>().applicationContext
                ?: throw IllegalStateException("ViewModel $newsViewModel not attached to a context.")
            val tracker = AppAnalyticsTracker(applicationContext)
            tracker.params["pagetype"] = "news"
            newsViewModel.analyticsTracker = tracker

            topWebViewGroups.find { it.code == newsViewModel.newsGroupKey }?.let {
                newsViewModel.newsGroupKey = it.code
            }

            // Clearing before adding keeps the list at exactly the five companion groups if setup
            // runs again on the same view model.
            newsViewModel.newsGroups.clear()
            newsViewModel.newsGroups.addAll(topWebViewGroups)

            with(binding!!) {
                with(content) {
                    recyclerView.adapter = TopGroupAdapter()
                    (recyclerView.adapter as TopGroupAdapter).submitList(topWebViewGroups)
                    (recyclerView.adapter as? TopGroupAdapter)?.setSelectedGroup(
                        newsViewModel.newsGroupKey,
                        topWebViewGroups
                    )

                    badgeText.text = resources.getString(R.string.top_news_title)
                    val topNewsWebView = webView
                    // Publishes the bound WebView through the inherited webView property, which
                    // the event handlers use to load URLs.
                    this@NewsFragment.webView = topNewsWebView
                    topNewsWebView.setBackgroundColor(ContextCompat.getColor(topNewsWebView.context, R.color.background))
                    val errorLayout = newsList.errorLayout
                    val gameListProgressBar = headerBinding.root
                    // The client gets the error layout and the header view, so it can switch
                    // between loading, error and content states.
                    topNewsWebView.webViewClient = TopWebViewClient(topNewsWebView, errorLayout, gameListProgressBar)
                    newsList.retryButton.setOnClickListener(NewsRefreshListener(this@NewsFragment))
                }

                content.refreshLayout.setColorSchemeResources(R.color.color_primary_dark, R.color.blue_600, R.color.blue_400, R.color.blue_500)
                content.refreshLayout.setOnRefreshListener(this@NewsFragment)
            }
        } else if (contentView?.parent is ViewGroup) {
            // Reuse the existing view after detaching it from its previous parent
            (contentView?.parent as ViewGroup).removeView(contentView)
        }
        // Reached after onDestroyView nulled the binding while contentView was kept; rebinding
        // here lets onRefresh's binding!! succeed on the reused view.
        if (binding == null) {
            val rootLayout = contentView as ConstraintLayout
            binding = RootWithIncludeBinding(rootLayout, TopNewsBinding.bind(rootLayout.findViewById(R.id.content)))
        }

        // Tied to viewLifecycleOwner, so the observer is removed with each view and added again
        // for the next one. Each emission that passes shouldShowNotice builds a new BannerAdView
        // and replaces adView.
        newsViewModel.adVisible.observe(viewLifecycleOwner) {
            if (!viewModel.shouldShowNotice()) {
                return@observe
            }
            // Locks on the fragment so emissions build and assign adView one at a time; the view
            // work itself is posted to the UI thread.
            synchronized(this@NewsFragment) {
                val fragmentActivity = activity
                if (fragmentActivity != null) {
                    fragmentActivity.runOnUiThread(FragmentUiRunnable(this@NewsFragment, 1))
                    val bannerAdView = BannerAdView(fragmentActivity, "YOUR_AD_UNIT_ID")
                    bannerAdView.setOpaqueBackground(false)
                    adView = bannerAdView
                    fragmentActivity.runOnUiThread(NewsAdViewRunnable(this@NewsFragment, bannerAdView))
                    // Logged-in users get their access token attached to the ad request
                    if (YJLoginManager.n(fragmentActivity)) {
                        bannerAdView.setAccessToken(YConnectHelper.getAccessToken(fragmentActivity))
                    } else {
                        bannerAdView.setAccessToken(null)
                    }
                    bannerAdView.setDebug(false)
                    bannerAdView.setNeedWebViewResumeTimers(true)
                    bannerAdView.setYJAdBannerListener(NewsFragmentCallback(this@NewsFragment))
                    // Posted last, after the token, debug flag and listener are set on the banner.
                    fragmentActivity.runOnUiThread(AdRefreshTask(bannerAdView))
                }
            }
        }
        return contentView
    }

    @Subscribe
    fun onDefaultOrSelectedGroup(event: StatusHolder) {
        val group = event.status
        newsViewModel.newsGroupKey = group.code
        val url = UrlFactory.getNewsUrl(group.code)
        webView?.loadUrl(url)
    }

    @Subscribe
    fun onSelectedGroup(event: ValueHolder) {
        val group = event.value
        newsViewModel.newsGroupKey = group.code
        val url = UrlFactory.getNewsUrl(group.code)
        webView?.loadUrl(url)
        // indexOf gives the group's place in topWebViewGroups, e.g. Sport.Mlb.INSTANCE logs "2"; a
        // group not in the list logs "-1".
        val position = topWebViewGroups.indexOf(group)
        newsViewModel.analyticsTracker?.logClickAt("genre", "_", position.toString())
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes genres each time the fragment comes back to the foreground.
        newsViewModel.updateNewsGenres(topWebViewGroups)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null

        // Stops measurement and recycles the banner, then nulls adView so the next view builds a
        // new one.
        adView?.let {
            it.finishMeasurement()
            it.recycleCurrentView()
            adView = null
        }
    }

    override fun onRefresh() {
        // The spinner is cleared at once, not when loading ends; binding!! assumes the refresh
        // listener only fires while a view exists.
        binding!!.content.refreshLayout.isRefreshing = false
        reloadWebView()
        newsViewModel.updateNewsGenres(topWebViewGroups)
    }

    companion object {
        /**
         * The order sets the adapter's row order and the positions logged by onSelectedGroup, from
         * PickUp at 0 to SamuraiJapan at 4.
         */
        val topWebViewGroups =
            listOf(
                Sport.PickUp.INSTANCE,
                Sport.Npb.INSTANCE,
                Sport.Mlb.INSTANCE,
                Sport.Koshien.INSTANCE,
                Sport.SamuraiJapan.INSTANCE
            )
    }
}
