/*
 * Screen base that turns EventBus events into navigation. ToGameDetail opens either the game
 * detail screen or a web view, depending on the delivery type. OpenExternalUrl opens the web view,
 * and FavoritePrefectureClick opens favorite settings. Each screen is started through its own
 * activity-result launcher. Every launcher passes its result to the view model's
 * refreshTimelineListIfNeed, so a returning screen can trigger a list refresh.
 */
package jp.co.weltalin.android.sports.npb.textlive

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import events.FavoritePrefectureClick
import events.OpenExternalUrl
import events.ToGameDetail
import org.greenrobot.eventbus.Subscribe
import jp.co.weltalin.android.sports.npb.textlive.frontend.detail.GameDetailActivity
import jp.co.weltalin.android.sports.npb.textlive.frontend.setting.HsbFavoriteSettingActivity

open class GameNavigationActivity : BaseActivity() {
    /**
     * Launchers are registered as field initializers because registerForActivityResult must run
     * before the activity reaches STARTED.
     */
    private val webViewLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (config.AppConfig.isDebugBuild) {
            Log.d("GameNavigationActivity", "from WebView:" + it.resultCode)
        }
        viewModel.refreshTimelineListIfNeed(it)
    }
    private val gameDetailLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        viewModel.refreshTimelineListIfNeed(it)
    }
    private val favoriteSettingLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        viewModel.refreshTimelineListIfNeed(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.loadSetting()
    }

    @Subscribe
    fun onStartGameView(event: ToGameDetail) {
        val param = event.gameDetailParam
        // The else-if condition is the exact negation, so it acts as a plain else. A non-detail
        // delivery with a null or empty gameLinkUrl opens nothing.
        if (param.delivery.isGameDetailType()) {
            val intent = Intent(this, GameDetailActivity::class.java).apply {
                // The receiving activity must read the parameter under this same extra key.
                putExtra("game_detail_intent_key_param", param)
            }
            gameDetailLauncher.launch(intent)
        } else if (!param.delivery.isGameDetailType()) {
            val url = param.gameLinkUrl
            if (!url.isNullOrEmpty()) {
                YJSNPBLWebViewActivity.openUrl(this, url, webViewLauncher)
            }
        }
    }

    @Subscribe
    override fun onStartModalWebViewActivity(event: OpenExternalUrl) {
        // Shares the web view launcher, so pages opened this way also log their result code in
        // debug builds and can refresh the list.
        YJSNPBLWebViewActivity.openUrl(this, event.url, webViewLauncher)
    }

    @Subscribe
    fun onClickFavoritePrefectureButton(event: FavoritePrefectureClick) {
        val intent = Intent(this, HsbFavoriteSettingActivity::class.java)
        favoriteSettingLauncher.launch(intent)
    }

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }
}
