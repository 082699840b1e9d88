/*
 * Shows the menu screen as a single MenuFragment and routes EventBus events and deep links to
 * other screens. onCreate adds the fragment once, passing any notice menu info taken from the
 * launching intent. onResume handles a deep-link URI extra one time. It swaps the activity's
 * intent for one that keeps only the notice info, then opens SettingActivity for the parsed
 * setting. The @Subscribe handlers only receive events between onStart and onStop, while the
 * activity is registered.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.menu

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import events.HamburgerSettingEvent
import events.OpenExternalUrl
import events.ShouldMoveSpnavi
import org.greenrobot.eventbus.Subscribe
import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.SessionViewModel
import jp.co.weltalin.android.sports.npb.textlive.YJSNPBLWebViewActivity
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.NoticeMenuInfo
import jp.co.weltalin.android.sports.npb.textlive.frontend.setting.SettingActivity
import jp.co.weltalin.android.sports.npb.textlive.frontend.setting.SettingDeeplink
import jp.co.weltalin.android.sports.npb.textlive.frontend.top.MenuFragment
import app.textlive.binding.DeeplinkHelper
import jp.co.weltalin.android.sports.npb.textlive.ActivityResultListener as ResultCallback
import org.greenrobot.eventbus.EventBus

/**
 * メニュー画面。
 */
internal class MenuActivity : AppCompatActivity(R.layout.activity_menu) {
    private val viewModel: SessionViewModel by viewModels()
    /**
     * registerForActivityResult must be called before the activity reaches STARTED, so it runs
     * during construction; the launcher is passed on when web pages are opened.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ResultCallback()
    )

    // Intentで渡されたお知らせメニュー情報
    private val noticeMenuInfo: NoticeMenuInfo?
        get() {
            // Read again from the current intent on every access; gives null when the extra is
            // missing or is not a NoticeMenuInfo.
            var info: NoticeMenuInfo? = null

            if (intent.hasExtra("notice_menu_info_intent_key_param")) {
                // On API 33 and above the typed overload is used; both paths only ask for a
                // Parcelable and check its type below.
                val item = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra(
                        "notice_menu_info_intent_key_param",
                        Parcelable::class.java
                    )
                } else {
                    @Suppress("DEPRECATION") intent.getParcelableExtra<Parcelable>("notice_menu_info_intent_key_param")
                }

                if (item is NoticeMenuInfo) {
                    info = item
                }
            }

            return info
        }

    @Subscribe
    fun onClickHamburgerSetting(event: HamburgerSettingEvent) {
        val setting = event.setting

        // Opens the settings screen for the menu entry carried by the event.
        val intent = Intent(this, SettingActivity::class.java)
        intent.putExtra("extra_key_setting", setting)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Ties SessionViewModel to this activity's lifecycle callbacks.
        lifecycle.addObserver(viewModel)

        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
            it.title = getString(R.string.hamburger_menu_title)
        }
        // After recreation the FragmentManager restores the existing MenuFragment, so adding it
        // again would stack a duplicate. commitNow attaches it before onCreate returns.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, MenuFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("notice_info_menu_param", noticeMenuInfo)
                    }
                })
                .commitNow()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow closes this screen, but the result still comes from super.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Runs only when the intent carries a deep-link URI; otherwise onResume does nothing more.
        val newIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("extra_key_deeplink_uri", Uri::class.java)
        } else {
            @Suppress(
                "DEPRECATION"
            ) intent.getParcelableExtra<Parcelable>("extra_key_deeplink_uri") as? Uri
        } ?: return
        // The notice info is read from the old intent before the new one is assigned. With the URI
        // gone, later onResume calls return early, even when parsing below fails.
        intent = Intent().apply {
            putExtra("notice_menu_info_intent_key_param", noticeMenuInfo)
        }
        val deeplink = SettingDeeplink.Parser.fromUri(newIntent)
        val hamburgerSetting = deeplink?.setting ?: return
        // This local intent hides Activity.intent for the rest of the method.
        val intent = Intent(this, SettingActivity::class.java)
        intent.putExtra("extra_key_setting", hamburgerSetting)
        // FAVORITE and OTHER open the settings screen as-is. PUSH with a non-empty genre also
        // passes on a rebuilt URI, e.g. type=push&genre=<genre>.
        when (hamburgerSetting) {
            HamburgerSetting.FAVORITE, HamburgerSetting.OTHER -> {}
            HamburgerSetting.PUSH -> {
                val genreStr = deeplink.genre
                if (!genreStr.isNullOrEmpty()) {
                    // ジャンル指定がある場合は設定画面へDeeplinkを引き継ぐ。
                    val builder = Uri.Builder()
                        .scheme("yj-sports-npblive")
                        .authority("toSetting")
                    builder.appendQueryParameter("type", hamburgerSetting.deeplinkType)
                    builder.appendQueryParameter("genre", genreStr)
                    val uri = builder.build()
                    intent.putExtra("extra_key_deeplink_uri", uri)
                }
            }
        }
        startActivity(intent)
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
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
    fun requestStartModalWebViewActivity(openExternalUrl: OpenExternalUrl?) {
        // A null event, null URL or empty URL is ignored.
        val url = openExternalUrl?.url ?: return
        if (url.isEmpty()) return
        YJSNPBLWebViewActivity.openUrl(this, url, resultLauncher)
    }

    @Subscribe
    fun shouldMoveSpnavi(shouldMoveSpnavi: ShouldMoveSpnavi) {
        // Opens the tab named by the event's tabId.
        DeeplinkHelper.openTab(this, shouldMoveSpnavi.tabId)
    }
}
