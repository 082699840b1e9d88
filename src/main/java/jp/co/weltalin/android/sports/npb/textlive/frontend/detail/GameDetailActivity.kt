/*
 * Hosts the game detail screen for the GameDetailParam carried in the launch intent, and finishes
 * at once when that parameter is missing. onCreate wires data binding, a live view model and an ad
 * view model, then places a GameDetailFragment under a fixed tag that the reload menu item later
 * looks up. EventBus events arrive only between onStart and onStop; handling one sets hasResult,
 * which makes a back press report RESULT_OK. Menu visibility is derived from the delivery type and
 * the current tab, and a CommonWebView exists so onPause and onResume can pause and resume WebView
 * timers.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

import android.app.ActionBar
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.TextLiveTopActivity
import jp.co.weltalin.android.sports.npb.textlive.YJSNPBLWebViewActivity
import jp.co.weltalin.android.sports.npb.textlive.AdRefreshRunnable
import jp.co.weltalin.android.sports.npb.textlive.DeliveryUtils.getLivePageTypeIndex
import jp.co.weltalin.android.sports.npb.textlive.logd
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.GameDelivery
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.GameDetailParam
import jp.co.weltalin.android.sports.npb.textlive.frontend.commom.ui.CommonWebView
import jp.co.weltalin.android.sports.npb.textlive.frontend.viewmodel.GameLiveViewModel
import app.databinding.ScoreItemBinding
import app.databinding.GameLiveBinding as ActivityGameDetailBinding
import app.live.AdViewModelFactory
import viewmodel.GameDetailAdViewModel
import events.IndexHolder
import events.MatchInfo
import events.PlayerIdEvent
import events.PlayerPosition
import events.UrlHolder

class GameDetailActivity : TextLiveTopActivity(), OnFragmentInteractionListener {

    private var reloadMenuItem: MenuItem? = null
    private var hideMenuItem: MenuItem? = null
    /**
     * Set by every EventBus handler except onRegisterViewLog; read only by the back-press
     * callback.
     */
    private var hasResult: Boolean = false
    /**
     * Tab index taken from IndexHolder events, or from getLivePageTypeIndex for live games; it
     * only matters for PBP deliveries.
     */
    private var currentTab: Int = INITIAL_TAB
    private var binding: ActivityGameDetailBinding? = null
    private lateinit var webView: CommonWebView

    /**
     * Falls back to GameDelivery(0) when no parameter is present, so callers never get null.
     */
    val delivery
        get() = detailParam?.delivery ?: GameDelivery(0)

    /**
     * Both view models get the same factory, built from detailParam, which may be null.
     */
    val gameLiveViewModel by viewModels<GameLiveViewModel> {
        AdViewModelFactory(application, detailParam)
    }

    private val adViewModel by viewModels<GameDetailAdViewModel> {
        AdViewModelFactory(application, detailParam)
    }

    /**
     * Re-read from the intent on every access; API 33 and later use the reader helper. A missing
     * key or a value of another type yields null through the safe cast.
     */
    val detailParam
        get() = if (intent.hasExtra("game_detail_intent_key_param")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                GameDetailIntentKeyReader.readGameDetailKeyParam(intent) as? GameDetailParam
            } else {
                intent.getParcelableExtra<Parcelable>("game_detail_intent_key_param") as? GameDetailParam
            }
        } else null

    /**
     * Example: for a PBP delivery with currentTab 1 the hide item shows; with tab 0 the reload
     * item shows. A delivery matching none of the three cases leaves visibility unchanged.
     */
    private fun updateMenuItemsForDelivery() {
        when {
            delivery.isInning() -> applyMenuItemTag("game_detail_show_reload_item_tag")
            delivery.isAtBat() -> applyMenuItemTag("game_detail_show_reload_item_tag")
            delivery.isPBP() -> applyMenuItemTag(if (currentTab == 1) "game_detail_hide_item_tag" else "game_detail_show_reload_item_tag")
        }
    }

    /**
     * Unknown tags are ignored. Before onCreateOptionsMenu both items are null, so the two
     * visibility branches do nothing. The refresh tag runs an AdRefreshRunnable only when the ad
     * view model has an executor.
     */
    fun applyMenuItemTag(itemTag: String) {
        when (itemTag) {
            "game_detail_show_reload_item_tag" -> {
                reloadMenuItem?.isVisible = true
                hideMenuItem?.isVisible = false
            }
            "game_detail_hide_item_tag" -> {
                hideMenuItem?.isVisible = true
                reloadMenuItem?.isVisible = false
            }
            "game_detail_ad_refresh_tag" -> {
                adViewModel.executor?.execute(AdRefreshRunnable(adViewModel))
            }
        }
    }

    override fun onTextSelected(text: String) {
    }

    @Subscribe
    fun onChangeTab(indexHolder: IndexHolder) {
        hasResult = true
        this.currentTab = indexHolder.index
        updateMenuItemsForDelivery()
    }

    @Subscribe
    fun onClickPlayer(playerId: PlayerIdEvent) {
        hasResult = true
        // An empty genre id is passed when the parameter is missing.
        val leagueId = detailParam?.genreId ?: ""
        openPlayerPage(leagueId, playerId.playerId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // パラメータなければ画面を表示しない
        val param = detailParam ?: run {
            finish()
            return
        }

        applyKeepScreenOnSetting()

        // Databindingの設定
        val binding = DataBindingUtil.setContentView<ActivityGameDetailBinding>(this, R.layout.game_live)
        this.binding = binding

        // ViewModelの設定
        lifecycle.addObserver(gameLiveViewModel)

        // Premium系のエラーのとき、ダイアログを表示する
        gameLiveViewModel.getGameLiveData().observe(this, Observer {
            // A premium response without a match shows a dialog whose two buttons both finish; a
            // non-premium response with a match clears the loading flag; a premium response with a
            // match does nothing.
            val premium = (it?.isPremium ?: false)
            val game = it?.match
            if (premium) {
                if (game == null) {
                    showAlertDialog(
                        getString(R.string.error),
                        getString(R.string.error_needs_premium_detail),
                        getString(R.string.logout),
                        { _, _ -> finish() },
                        getString(R.string.cancel),
                        { _, _ -> finish() })
                }
            } else if (game != null) {
                gameLiveViewModel.loadingState.value = false
            }
        })
        // Receives the negation of isLive, so a game that is not live passes true.
        gameLiveViewModel.onForegroundChanged(!param.isLive)

        // DataBindingに設定
        binding.viewModel = gameLiveViewModel
        binding.lifecycleOwner = this

        // Only on first creation; after recreation the fragment manager restores the fragment, and
        // adding it again would duplicate it.
        if (savedInstanceState == null) {
            gameLiveViewModel.loadingState.value = false

            supportFragmentManager.beginTransaction().replace(
                R.id.container,
                GameDetailFragment().apply {
                    arguments = Bundle().apply { putParcelable("extra_param", param) }
                },
                "GameDetailFragment"
            ).also {
                // An empty transaction sets returnToGameList and closes the task's activities,
                // returning before the action bar, ad, back-press and WebView setup.
                if (it.isEmpty) {
                    returnToGameList = true
                    finishAffinity()
                    return
                } else {
                    it.commit()
                }
            }
        }

        // 枠とグローバルナビゲーションの設定
        actionBar?.let { ab ->
            ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            ab.setCustomView(R.layout.score_item)
            ab.setDisplayShowTitleEnabled(false)
            ab.setDisplayShowCustomEnabled(true)
            ab.setDisplayHomeAsUpEnabled(true)
            ab.setHomeAsUpIndicator(R.drawable.gnav_icon_back_h)
            // The custom score_item view shows title in valueText and subTitle in titleText.
            val binding = ScoreItemBinding.bind(ab.customView)
            binding.valueText.text = param.title
            binding.titleText.text = param.subTitle
        }

        // 広告
        this.lifecycle.addObserver(adViewModel)
        // Ad results reach the view through the nullable binding field, so results arriving after
        // onDestroy are dropped.
        adViewModel.adResults
            .observe(this, Observer {
                logd()
                this@GameDetailActivity.binding?.adView?.bindResult(it)
            })

        // 「戻る」ボタンの制御
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (hasResult) {
                    setResult(Activity.RESULT_OK)
                }
                finish()
            }
        })

        if (!this::webView.isInitialized) {
            webView = CommonWebView(this)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.game_detail, menu)
        reloadMenuItem = menu.findItem(R.id.reload_item)
        hideMenuItem = menu.findItem(R.id.hide_item)
        // For live games the starting tab is derived from the delivery, so the menu is correct
        // before any IndexHolder arrives.
        if (detailParam?.isLive == true) {
            currentTab = getLivePageTypeIndex(delivery)
            updateMenuItemsForDelivery()
        }
        return true
    }

    override fun onDestroy() {
        logd()
        // Measurement is finished while the binding is still reachable, before the binding is
        // cleared.
        binding?.adView?.finishMeasurement()
        binding = null
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up navigation always reports RESULT_CANCELED with empty extras, whatever hasResult
            // holds.
            android.R.id.home -> {
                val intent = Intent().apply {
                    putExtras(Bundle())
                }
                setResult(Activity.RESULT_CANCELED, intent)
                finish()
            }
            R.id.reload_item -> {
                // The tag matches the one used when adding the fragment in onCreate.
                val fragment = supportFragmentManager.findFragmentByTag("GameDetailFragment")
                if (fragment is GameDetailFragment) {
                    fragment.reload()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        logd()
        super.onPause()
        // WebView timers are global, so this pauses JavaScript timers for every WebView in the
        // process.
        webView.pauseTimers()
    }

    @Subscribe
    fun onRegisterViewLog(pp: PlayerPosition?) {
        if (pp == null) {
            return
        }
        // Null events are ignored; otherwise the player and position are reposted as a MatchInfo
        // with false and null for the last two fields.
        EventBus.getDefault().post(MatchInfo(pp.player, pp.position, false, null))
    }

    override fun onResume() {
        logd()
        super.onResume()
        webView.resumeTimers()
    }

    override fun onStart() {
        super.onStart()
        logd()
        // Guarded because EventBus throws when a subscriber registers twice.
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

    @Subscribe
    fun shouldStartWebViewModal(holder: UrlHolder) {
        hasResult = true
        logd(holder.url)
        // Opens the URL in the web view activity through resultLauncher, and hasResult is set
        // first.
        YJSNPBLWebViewActivity.openUrl(this@GameDetailActivity, holder.url, resultLauncher)
    }

    companion object {
        /**
         * The first tab; used until a live delivery or an IndexHolder event sets another index.
         */
        const val INITIAL_TAB = 0
    }
}
