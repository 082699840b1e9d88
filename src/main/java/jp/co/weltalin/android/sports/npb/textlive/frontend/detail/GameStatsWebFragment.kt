/*
 * Shows the stats web page for one game inside the game detail pager and reloads it on
 * swipe-to-refresh. onResume builds the stats URL from the genre id and game code and loads it.
 * Both loading and refreshing stamp GameDetailFragment.pageTimestamps under the score page slot.
 * onRefresh checks the network and either reloads with cookie and screen logging, or shows an
 * error dialog whose button calls onRefresh again through RefreshDialogClickListener. Between
 * onStart and onStop the fragment is subscribed to the default EventBus and forwards match info
 * and label events to its StatsTracker.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.screen.GameDetailScreen
import app.analytics.screen.log
import events.LabelCodeHolder
import events.MatchInfo
import jp.co.weltalin.android.customlog.CustomLogEICookieManager
import jp.co.weltalin.android.sports.npb.textlive.DeliveryUtils
import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.TextLiveTopActivity
import jp.co.weltalin.android.sports.npb.textlive.frontend.commom.ui.CommonWebView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.tracking.EICookieListener
import app.tracking.StatsTracker
import app.util3.NetworkUtil

class GameStatsWebFragment : GameDetailBaseFragment(), SwipeRefreshLayout.OnRefreshListener {
    var webView: CommonWebView? = null
    var swipeRefresh: SwipeRefreshLayout? = null
    var logger: StatsTracker? = null
    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is created; GameStatsClickListener launches it and
     * StatsActivityResultCallback handles the return.
     */
    val statsLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), StatsActivityResultCallback(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Overwrites the shared companion label each time any instance is created, so all
        // instances see the string set by the most recently created one.
        allItemLabel = getString(R.string.score_summary)
        val c = context
        // logger stays null when there is no context yet; every use goes through ?., so logging is
        // then skipped.
        logger = if (c != null)
            StatsTracker(
                    c,
                    delivery,
                    gameKey
            )
        else null
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // rootView is kept across view recreation, so the WebView and its loaded page survive; the
        // else branch detaches the old view from its previous parent because a View can have only
        // one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.tl_game_detail_stats, container, false)
            webView = (rootView as View).findViewById<CommonWebView>(R.id.gameDetailStatsWebView)?.also { webView ->
                // 背景色
                val color = ContextCompat.getColor(webView.context, R.color.stadium_text_live_game_score_background)
                webView.setBackgroundColor(color)
                // エラー時の配置View
                val errorLayout = (rootView as View).findViewById<View>(R.id.gameDetailStatsWebViewError)
                val errorMessage = (rootView as View).findViewById<View>(R.id.gameDetailStatsWebViewErrorMessage)
                val retry = (rootView as View).findViewById<View>(R.id.gameDetailStatsWebViewRetry)
                val errorViewHolder = ErrorWebViewClient(webView, errorLayout, errorMessage, retry)
                webView.setWebViewClient(errorViewHolder)
            }
            // The retry view's click opens the stats activity through GameStatsClickListener
            // rather than reloading this page.
            val errorRetry = (rootView as View).findViewById<View>(R.id.gameDetailStatsWebViewRetry)
            errorRetry.setOnClickListener(GameStatsClickListener(this))
        } else { // on re-created this fragment.
            val parent = rootView?.parent
            if (parent is ViewGroup) {
                (parent as ViewGroup).removeView(rootView)
            }
        }
        return rootView
    }

    override fun onDestroy() {
        // Clears the chrome client and the context menu registration before the fragment drops its
        // WebView reference.
        webView?.apply {
            webChromeClient = null
            unregisterForContextMenu(this)
            webView = null
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Turns the spinner off at once and acts only when the GameDetailFragment found by tag is
     * showing the score page; refreshGameDetail runs at the end unless the host is not a
     * TextLiveTopActivity.
     */
    override fun onRefresh() {
        swipeRefresh?.isRefreshing = false
        val parent = activity?.supportFragmentManager?.findFragmentByTag("GameDetailFragment") as? GameDetailFragment
        if (parent != null) {
            // A missing pager counts as page 0, so the reload path is still taken when the score
            // page type is 0.
            val currentOrdinal = parent.viewPager?.currentItem ?: 0
            if (currentOrdinal == DeliveryUtils.getScorePageType(delivery)) {
                // The error dialog needs TextLiveTopActivity; otherwise this returns and
                // refreshGameDetail is skipped too.
                if (activity !is TextLiveTopActivity) {
                    return
                }
                val activity: TextLiveTopActivity = getActivity() as TextLiveTopActivity
                if (NetworkUtil.isNetworkAvailable(activity)) {
                    webView?.let {
                        it.reload()
                        // Records the reload time under the score page's slot, the same key that
                        // onResume writes.
                        GameDetailFragment.pageTimestamps[DeliveryUtils.getScorePageType(delivery)] = System.currentTimeMillis()
                        context?.let { ctx ->
                            val eIcookieManager = CustomLogEICookieManager(ctx)
                            eIcookieManager.setCustomLogEICookieManagerListener(EICookieListener(eIcookieManager))
                            eIcookieManager.generateEICookie()
                        }
                        val logId = gameCode
                        val genreId = gameIdentifier ?: ""
                        val gameNumber = this.gameNumber
                        // Logs the same literal 4 as StatsActivityResultCallback does, and a
                        // missing genre id becomes an empty string.
                        log(
                                GameDetailScreen(
                                        4,
                                        gameNumber,
                                        logId,
                                        genreId
                                )
                        )
                    }
                } else {
                    // The dialog button goes through RefreshDialogClickListener, which clears
                    // dialogShown and calls onRefresh again, repeating the network check.
                    activity.showErrorDialog(RefreshDialogClickListener(this))
                }
            }
        }
        refreshGameDetail()
    }

    override fun onResume() {
        super.onResume()
        val genreId = gameIdentifier
        val logId = gameCode
        var appealGadgetUrl = ""
        if (!genreId.isNullOrEmpty()) {
            val uriBuilder = Uri.Builder()
            appealGadgetUrl = uriBuilder.scheme("https").encodedAuthority("stats.example").path("$genreId/game/$logId/stats/summary/").toString()
        }
        webView?.loadUrl(appealGadgetUrl)
        GameDetailFragment.pageTimestamps[DeliveryUtils.getScorePageType(delivery)] = System.currentTimeMillis()
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered checks keep repeated start and stop cycles from registering twice,
        // which EventBus rejects with an exception.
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
        // The null check stops the colors and listener from being set again when the retained root
        // view is returned after recreation.
        if (swipeRefresh == null) {
            swipeRefresh = view.findViewById<SwipeRefreshLayout?>(R.id.gameDetailStatsRefresh)?.also {
                it.setColorSchemeResources(
                    R.color.stadium_exposed_base_accent,
                    R.color.stadium_color_aqua,
                    R.color.stadium_color_marine,
                    R.color.stadium_color_blue
                )
            }
            swipeRefresh?.setOnRefreshListener(this)
        }
    }

    /**
     * Sticky, so the most recent MatchInfo already posted is delivered on the main thread as soon
     * as onStart registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun requestedResisterViewLog(event: MatchInfo) {
        logger?.onEventReceived(event)
    }

    /**
     * Default thread mode, so this runs on whichever thread posted the LabelCodeHolder.
     */
    @Subscribe
    fun resisterScoreBoardClickLog(event: LabelCodeHolder) {
        logger?.onInningChanged(event)
    }

    override fun onTextSelected(senderLabel: String?) {
        val capture = if (senderLabel == allItemLabel) {
            true
        } else senderLabel == "ALL"
    }

    companion object {
        @JvmField
        var allItemLabel: String? = null
    }
}
