/*
 * Hosts a game's live-text page in a WebView and keeps it in step with the surrounding game-detail
 * screen. onCreateView inflates and caches a root view once, wires the WebView through
 * setupWebView, and starts the page with loadLiveText. Live-link data from the shared
 * LiveInfoViewModel fills the subtitle and releases viewReadyLatch. EventBus events that arrive
 * before that release are held on a background thread until it happens. Pull-to-refresh reloads
 * the page, rebuilds the shared refresh timer and logs the screen view; with no network it shows
 * an error dialog instead.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.screen.GameDetailScreen
import app.analytics.screen.log
import app.click.MultiActionClickListener
import app.databinding.FragmentGameTextBinding
import app.live.LiveInfoViewModel
import app.util3.NetworkUtil
import app.score.ScoreClickListener
import app.tracking.EICookieListener
import app.tracking.TextTracker
import events.LabelCodeHolder
import events.MatchInfo
import jp.co.weltalin.android.customlog.CustomLogEICookieManager
import jp.co.weltalin.android.sports.npb.textlive.DeliveryUtils
import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.TextLiveTopActivity
import jp.co.weltalin.android.sports.npb.textlive.TextLiveUtils
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.GameInfoText
import jp.co.weltalin.android.sports.npb.textlive.frontend.commom.ui.CommonWebView
import jp.co.weltalin.android.sports.npb.textlive.frontend.viewmodel.GameLiveViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.HashMap
import java.util.Timer
import java.util.concurrent.CountDownLatch

class GameTextFragment :
    GameDetailBaseFragment(),
    SwipeRefreshLayout.OnRefreshListener,
    GameTextScrollInterface {

    /**
     * Set by setupWebView and cleared in onDestroy or by an offline refresh; a null value makes
     * the next refresh or load build it again.
     */
    @JvmField var webView: CommonWebView? = null
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    var binding: FragmentGameTextBinding? = null
    var liveTextPresenter: TextTracker? = null
    /**
     * Holds the last inning key passed to onUrlSelected.
     */
    @JvmField var inningTb = ""

    private val gameLiveViewModel: GameLiveViewModel by activityViewModels()
    private val viewLogViewModel: LiveInfoViewModel by activityViewModels()

    /**
     * Starts at 1 and is counted down once the first non-null live link is bound; later countDown
     * calls change nothing. requestedResisterViewLog uses it to tell whether the subtitle tag is
     * ready yet.
     */
    private val viewReadyLatch = CountDownLatch(1)

    companion object {
        // Kept in the companion, so every instance shares the label last read in onCreate.
        var allLabel: String? = null
    }

    override fun onTextSelected(text: String?) {
        if (text == allLabel || text == "ALL") {
            // 全て
        } else {
            // 選手名 特に処理なし
        }
    }

    override fun onUrlSelected(inningTb: String) {
        this.inningTb = inningTb
        webView?.let {
            // Polls every 250 ms until the page defines scrollToInningSection, then calls it once.
            // The count check gives up after about 201 ticks, roughly 50 seconds, if the function
            // never appears.
            it.loadUrl("javascript:(function() {" +
                "     var count = 0;" +
                "     var id = setInterval(function() {" +
                "         count++;" +
                "        if(typeof scrollToInningSection === 'function') {" +
                "             scrollToInningSection((" + inningTb + "));" +
                "             clearInterval(id);" +
                "        }" +
                "         if (count > 200) {" +
                "             clearInterval(id);" +
                "        }" +
                "    }, 250);" +
                "})()"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        allLabel = getString(R.string.live_text_tabs_all)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The root view is inflated once and reused across view recreations until onDetach clears
        // it.
        if (rootView == null) {
            FragmentGameTextBinding.inflate(inflater, container, false).let {
                binding = it
                rootView = it.root
                it.viewModel = this.gameLiveViewModel
                it.lifecycleOwner = this
                setupWebView()
                loadLiveText()
                // Records when this delivery's text page was last loaded, under its page-type key
                // in the shared map.
                GameDetailFragment.pageTimestamps[DeliveryUtils.getTextPageType(this.delivery)] = System.currentTimeMillis()

                it.scoreText.setOnClickListener(ScoreClickListener(this, 1))

                // The tracker is built only when a context is attached; if it is null, the log
                // calls that use it do nothing.
                liveTextPresenter = context?.let { ctx ->
                    TextTracker(ctx, delivery, gameKey, gameCode)
                }
                it.subtitleText.setOnClickListener(clickListener)
            }
        } else {
            // On reuse, the binding is recovered from the cached root, because onDestroyView
            // nulled it.
            binding = rootView?.let { view -> DataBindingUtil.getBinding<FragmentGameTextBinding>(view) }
            // The cached view may still sit in its old container, and a view can have only one
            // parent.
            if (rootView?.parent is ViewGroup) {
                (rootView?.parent as ViewGroup).removeView(rootView)
            }
        }

        // Registered on every view creation with viewLifecycleOwner, so earlier observers end
        // along with their view.
        viewLogViewModel.gameInfoText.observe(viewLifecycleOwner) { liveLink ->
            if (liveLink != null) {
                bindLiveLink(liveLink)
                viewReadyLatch.countDown()
            }
        }
        // Binds the current value right away, so the subtitle is set before the view is returned.
        viewLogViewModel.gameInfoText.value?.let { liveLink -> bindLiveLink(liveLink) }
        return rootView
    }

    /**
     * Drops the chrome client, the context-menu registration and the reference before the fragment
     * is destroyed.
     */
    override fun onDestroy() {
        webView?.also {
            it.webChromeClient = null
            unregisterForContextMenu(it)
            webView = null
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        // Forces a fresh inflate the next time the fragment is attached and its view created.
        rootView = null
        super.onDetach()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onRefresh() {
        // The spinner stops at once, since the reload below gives no callback to end it.
        swipeRefreshLayout?.isRefreshing = false

        // Outside TextLiveTopActivity nothing happens, and refreshGameDetail is skipped too.
        val activity = activity as? TextLiveTopActivity ?: return
        if (NetworkUtil.isNetworkAvailable(activity)) {
            // タイマー処理
            GameDetailFragment.refreshTimer?.also {
                it.cancel()
                GameDetailFragment.refreshTimer = null
            }

            if (null == webView) {
                setupWebView()
                loadLiveText()
            } else {
                webView?.reload()
            }

            context?.also { context ->
                CustomLogEICookieManager(context).also {
                    it.setCustomLogEICookieManagerListener(EICookieListener(it))
                    it.generateEICookie()
                }
            }

            log(
                GameDetailScreen(
                    3,
                    gameNumber,
                    gameCode,
                    gameIdentifier ?: ""
                )
            )

            GameDetailFragment.pageTimestamps[DeliveryUtils.getTextPageType(this.delivery)] = System.currentTimeMillis()
            // タイマー処理
            GameDetailFragment.refreshTimer?.also {
                it.cancel()
                GameDetailFragment.refreshTimer = null
            }
            // The first run and the repeat interval are both 180000 ms, or 3 minutes, so
            // auto-refresh restarts its count from this manual refresh.
            GameDetailFragment.refreshTimer = Timer().also {
                it.schedule(
                    GameDetailFragment.RefreshTask(activity),
                    180000L,
                    180000L
                )
            }
        } else {
            // Dropping the reference makes the next successful refresh call setupWebView and
            // loadLiveText again.
            webView = null
            val fm = activity.supportFragmentManager
            val fragment = fm.findFragmentByTag("GameDetailFragment") as? GameDetailFragment
            // The dialog appears only when the detail pager is showing this text page, not from a
            // background page.
            if (fragment != null &&
                (fragment.viewPager?.currentItem ?: 0) == DeliveryUtils.getTextPageType(this.delivery)
            ) {
                activity.showErrorDialog(GameTextRefreshDialogListener(this))
            }
        }

        // Runs after both the online and the offline branch.
        refreshGameDetail()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered guards keep repeated start and stop calls from registering or
        // unregistering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With a reused root view, the layout and its listener are set up only once.
        if (swipeRefreshLayout == null) {
            swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.swipe)?.also {
                it.setColorSchemeResources(
                    R.color.black,
                    R.color.yahooRed,
                    R.color.blue,
                    R.color.lightGray
                )
                it.setOnRefreshListener(this)
            }
        }
    }

    /**
     * The sticky subscription also delivers the last posted MatchInfo when onStart registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun requestedResisterViewLog(matchInfo: MatchInfo) {
        // A count of 1 means no live link has been bound yet, so the subtitle tag may be missing.
        // In that case, logging waits in a coroutine rather than blocking the main thread.
        if (viewReadyLatch.count == 1L) {
            lifecycleScope.launch {
                registerViewLogAsync(matchInfo)
            }
        } else {
            registerViewLog(matchInfo)
        }
    }

    // Waits off the main thread until the live link has been bound
    private suspend fun registerViewLogAsync(matchInfo: MatchInfo) {
        // The blocking await runs on the IO dispatcher. runInterruptible lets cancelling
        // lifecycleScope interrupt the wait. registerViewLog then runs on that IO thread.
        withContext(Dispatchers.IO) {
            runInterruptible { viewReadyLatch.await() }
            registerViewLog(matchInfo)
        }
    }

    @Subscribe
    fun resisterScoreBoardClickLog(labelCodeHolder: LabelCodeHolder) {
        liveTextPresenter?.onInningChanged(labelCodeHolder)
    }

    private fun loadLiveText() {
        if (webView == null) {
            setupWebView()
        }

        val gameIdentifier = gameIdentifier
        val gameCode = gameCode
        // A null or empty gameIdentifier gives an empty URL. Otherwise the path is
        // gameIdentifier/game/gameCode/livetext/ on a fixed https host.
        val liveUrl = if (gameIdentifier != null && gameIdentifier.isNotEmpty()) {
            Uri.Builder().scheme("https")
                .encodedAuthority("baseball.weltalin.co.jp")
                .path("$gameIdentifier/game/$gameCode/livetext/")
                .toString()
        } else {
            ""
        }

        webView?.also {
            val now = TextLiveUtils.formatCurrentTime()
            // Sends the current formatted time and a fixed Referer with the page request.
            val extraHeaders = HashMap<String, String>().also {
                it["SPNAVI_TEXT_LIVE_HEADER"] = now
                it["Referer"] = "http://npb.android.app.sports.weltalin.co.jp"
            }
            it.loadUrl(liveUrl, extraHeaders)
        }
    }

    private fun registerViewLog(matchInfo: MatchInfo) {
        binding?.also {
            // The note is copied only while the subtitle is shown; bindLiveLink then stored
            // liveInfo.sec under tag_live_link_text.
            if (it.subtitleText?.visibility == View.VISIBLE) {
                matchInfo.note = binding?.subtitleText?.getTag(R.id.tag_live_link_text) as String
            }
        }
        liveTextPresenter?.onEventReceived(matchInfo)
    }

    private fun setupWebView() {
        // Does nothing while binding is null, so before inflation or after onDestroyView the field
        // stays as it was.
        binding?.also {
            it.webView?.let { webView ->
                this.webView = webView

                // The client receives the title view and progress bar so it can update them as the
                // page loads.
                webView.webViewClient = GameTextWebViewClient(
                    this,
                    webView,
                    it.titleText,
                    it.progressBar?.root
                )

                // Transparent
                webView.setBackgroundColor(ContextCompat.getColor(webView.context, R.color.translucent))

                webView.setOnTouchListener(GameTextTouchListener())
            }
        }
    }

    /**
     * Built when the fragment is constructed, so it is ready when onCreateView attaches it to the
     * subtitle.
     */
    private val clickListener =
        MultiActionClickListener(this, 2)

    private fun bindLiveLink(info: GameInfoText?) {
        info ?: return
        // Live links are handled only for at-bat deliveries; for others, the subtitle keeps its
        // layout state.
        if (!this@GameTextFragment.delivery.isAtBat()) {
            return
        }
        val liveInfo = info.live
        if (liveInfo == null) {
            binding?.subtitleText?.visibility = View.GONE
        } else {
            binding?.subtitleText?.text = liveInfo.linkText
            // Stores the whole live info as the default tag and its sec value under a separate
            // key, which registerViewLog reads.
            binding?.subtitleText?.tag = liveInfo
            binding?.subtitleText?.setTag(R.id.tag_live_link_text, liveInfo.sec)
            // Even when the link data is present, the subtitle is shown only if isLinkAvailable
            // accepts it.
            if (isLinkAvailable(liveInfo)) {
                binding?.subtitleText?.visibility = View.VISIBLE
            } else {
                binding?.subtitleText?.visibility = View.GONE
            }
        }
    }
}
