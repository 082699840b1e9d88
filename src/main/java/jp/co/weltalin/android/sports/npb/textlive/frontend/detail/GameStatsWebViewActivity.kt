/*
 * Shows a game's stats page in a WebView, with an ad view below it and a custom action bar built
 * from intent extras. onCreate either builds the page URL from the genre id, game id and a time
 * token, or restores the WebView after recreation. The shared view model, cast to
 * AdRefreshViewModel, drives ad refreshes: portrait and the refresh actions run an
 * AdRefreshRunnable, while landscape cancels the refresh timer and hides the ad. EventBus
 * registration lasts from onStart to onStop, so UrlHolder events open a modal web view only while
 * the screen is started.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

import app.analytics.screen.ScreenLog
import android.app.ActionBar
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.live.LiveViewModelProvider as GameDetailViewModel
import app.databinding.ScoreItemBinding
import app.databinding.WebAdBinding
import events.UrlHolder
import jp.co.weltalin.android.customlog.CustomLogEICookieManager
import jp.co.weltalin.android.sports.npb.textlive.AdRefreshRunnable
import jp.co.weltalin.android.sports.npb.textlive.AdRefreshViewModel
import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.TextLiveTopActivity
import jp.co.weltalin.android.sports.npb.textlive.TextLiveUtils
import jp.co.weltalin.android.sports.npb.textlive.YJSNPBLWebViewActivity
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase.EventLogUseCase
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.tracking.EICookieListener

/**
 * 試合 旧データ画面
 */
class GameStatsWebViewActivity : TextLiveTopActivity() {
    /**
     * Assigned in onCreate; onConfigurationChanged, onSaveInstanceState and onDestroy all read it,
     * so they rely on onCreate having run first.
     */
    lateinit var binding: WebAdBinding
    /**
     * Cast to AdRefreshViewModel wherever ads are handled, and added as a lifecycle observer in
     * onCreate.
     */
    val viewModel: GameDetailViewModel by viewModels()
    /**
     * Called with the game_class extra, game id and genre id once in onCreate and again on each
     * refresh menu tap.
     */
    val gameStatsUseCase = EventLogUseCase(ScreenLog())

    /**
     * EICookie の生成が必要な画面で呼び出してください。
     * 他の画面での EICookie 生成は不要です。
     */
    fun generateEiCookie() {
        val eicookieManager = CustomLogEICookieManager(this)
        // The listener is built around the same manager and attached before generateEICookie, so
        // it is already in place when generation starts.
        eicookieManager.setCustomLogEICookieManagerListener(EICookieListener(eicookieManager))
        eicookieManager.generateEICookie()
    }

    override fun onStart() {
        super.onStart()
        // The guard keeps the subscriber from being registered twice, which EventBus rejects.
        if (
            !EventBus.getDefault().isRegistered(this)
        ) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // Pairs with onStart, so UrlHolder events reach this screen only between onStart and
        // onStop.
        if (
            EventBus.getDefault().isRegistered(this)
        ) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Runs on the posting thread and opens the event's URL in YJSNPBLWebViewActivity through
     * resultLauncher.
     */
    @Subscribe
    fun shouldStartWebViewModal(event: UrlHolder) {
        YJSNPBLWebViewActivity.openUrl(this, event.url, resultLauncher)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Portrait restarts the ad refresh, landscape stops it and hides the ad, and any other
        // orientation changes nothing.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                if (resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                    val adViewModel = viewModel as AdRefreshViewModel
                    adViewModel.executor?.execute(AdRefreshRunnable(adViewModel))
                }
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                (viewModel as AdRefreshViewModel).refreshTimer?.let {
                    it.cancel()
                    viewModel.refreshTimer = null
                }
                binding.adView.hideAd()
                // Measurement is also finished in onDestroy.
                binding.adView.finishMeasurement()
            }
            else -> {
                // do nothing
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.web_ad)
        val progressView = binding.menuInclude.contentFrame
        val webView = binding.webView
        val webViewClient = DetailWebViewClient(webView, binding.container, progressView)
        binding.webView.webViewClient = webViewClient
        // Tapping the title reloads the current URL if there is one and refreshes the ad in any
        // orientation, unlike the menu refresh, which skips the ad in landscape.
        binding.titleText.setOnClickListener {
            binding.webView.url?.let { url -> binding.webView.loadUrl(url) }
            val adViewModel = viewModel as AdRefreshViewModel
            adViewModel.executor?.execute(AdRefreshRunnable(adViewModel))
            it.clearAnimation()
        }
        binding.webView.setBackgroundColor(ContextCompat.getColor(binding.webView.context, R.color.primary_base))
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, progress: Int) {
                // The progress frame is hidden only at 100, and nothing here shows it again.
                if (progress == 100) {
                    binding.menuInclude.contentFrame.visibility = View.GONE
                }
                super.onProgressChanged(view, progress)
            }
        }
        // The URL is built only on a fresh launch; after recreation the WebView state saved in
        // onSaveInstanceState is restored instead.
        if (savedInstanceState == null) {
            val token = TextLiveUtils.formatCurrentTime()
            val genreId = getGenreId()
            val gameId = getGameId()
            // A missing genre id or an empty token produces an empty URL rather than a partial
            // one.
            val url = if (genreId.isEmpty() || token.isNullOrEmpty()) {
                ""
            } else {
                // For genre "npb" and game "123" the path is npb/game/123/stats/detail/, and auth
                // is TextLiveUtils.md5 of the token followed by a fixed suffix.
                Uri.Builder().scheme("https")
                    .encodedAuthority("baseball.example")
                    .path("$genreId/game/$gameId/stats/detail/")
                    .appendQueryParameter("auth", TextLiveUtils.md5("${token}YOUR_AUTH_SALT"))
                    .toString()
            }
            // The same token is also sent as a custom header next to a fixed Referer.
            binding.webView.loadUrl(
                url,
                hashMapOf(
                    Pair("SPNAVI_TEXT_LIVE_HEADER", token),
                    Pair("Referer", "http://npb-app.example")
                )
            )
        } else {
            binding.webView.restoreState(savedInstanceState)
        }

        // valueText shows the "title" extra and titleText shows "sub_title", each falling back to
        // an empty string.
        actionBar?.apply {
            displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
            setCustomView(R.layout.score_item)
            setDisplayShowTitleEnabled(false)
            setDisplayShowCustomEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_menu_back)
            val baseView = customView
            val scoreItemBinding = ScoreItemBinding.bind(baseView)
            scoreItemBinding.valueText.apply {
                text = intent?.getStringExtra("title") ?: ""
            }
            scoreItemBinding.titleText.apply {
                text = intent?.getStringExtra("sub_title") ?: ""
            }
        }
        generateEiCookie()
        gameStatsUseCase.logMessage(
            intent?.getIntExtra("game_class", 0) ?: 0,
            getGameId(),
            getGenreId()
        )
        // Ad results that arrive in landscape are dropped, not queued.
        lifecycle.addObserver(viewModel)
        (viewModel as AdRefreshViewModel).adResults.observe(this) { ad ->
            if (resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                binding.adView.bindResult(ad)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This supplies the bundle that the restoreState branch of onCreate reads.
        binding.webView.saveState(outState)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_game_detail, menu)
        return true
    }

    /**
     * Both handled items return false. Refresh reloads the page, refreshes the ad only outside
     * landscape, regenerates the EICookie and logs again.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.menu_item_refresh -> {
            binding.webView.reload()
            if (resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                val adViewModel = viewModel as AdRefreshViewModel
                adViewModel.executor?.execute(AdRefreshRunnable(adViewModel))
            }
            generateEiCookie()
            gameStatsUseCase.logMessage(
                intent?.getIntExtra("game_class", 0) ?: 0,
                getGameId(),
                getGenreId()
            )
            false
        }
        android.R.id.home -> {
            finish()
            false
        }
        else -> false
    }

    fun getGenreId(): String {
        // An empty genre id makes onCreate load an empty URL, while a missing game id falls back
        // to "0".
        return intent?.getStringExtra("genre_id") ?: ""
    }

    fun getGameId(): String {
        return intent?.getStringExtra("game_id") ?: "0"
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy and repeats the call that landscape already makes.
        binding.adView.finishMeasurement()
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
