/*
 * Builds and drives the slide-out menu. onCreateView inflates the layout and wires the fixed web
 * links and the login, logout, share, license, ID-deletion and app-link rows. onViewCreated
 * registers the fragment on the default EventBus and builds extra rows from a NoticeMenuInfo
 * argument. The lazily built HamburgerCustomLogger is shared state: onViewCreated seeds its links
 * and expand loggers, and the @Subscribe handlers later log views and clicks through it. The
 * binding property is set in onCreateView, so every method that reads it must run after that.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.top

import android.content.ActivityNotFoundException
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import app.databinding.HamburgerMenuBase
import app.databinding.MenuLinkBinding
import app.databinding.SlideMenuItemBinding
import app.textlive.binding.DeeplinkHelper
import events.BooleanFlag
import events.MenuLinkEvent
import events.SectionParam
import events.ShouldMoveSpnavi
import resultcallbacks.ActivityResultHandler
import app.click.UrlOpener
import params.DeviceModeHolder
import app.analytics.screen.ScreenLog
import app.storage.TrackerManager
import app.tracking.EICookieListener
import tracking.ExpandMenuCustomLogTracker
import tracking.HamburgerCustomLogger

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import jp.co.weltalin.android.customlog.CustomLogEICookieManager
import jp.co.weltalin.android.sports.npb.textlive.FlagUpdateCallback
import jp.co.weltalin.android.sports.npb.textlive.FollowSyncManager
import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.backend.data.datastore.SpnaviDeeplinkDataStore.Tab.Id
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.NoticeMenuInfo
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.EmptyResult
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.LoginRefreshTask
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.YConnectTokenRepository as YConnectHelper
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase.NewsToSpnaviUseCase
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase.StatsUseCase
import jp.co.weltalin.android.sports.npb.textlive.frontend.commom.ui.CommonWebView
import jp.co.weltalin.android.sports.npb.textlive.frontend.menu.ExpandMenuLinkClickListener
import jp.co.weltalin.android.sports.npb.textlive.frontend.menu.HamburgerExpandMenuView
import jp.co.weltalin.android.sports.npb.textlive.frontend.menu.HamburgerMenuLinkClickListener
import jp.co.weltalin.yconnect.YJLoginManager

/**
 * ハンバガーメニュー
 */
class MenuFragment : Fragment() {

    /**
     * Lazy defers construction to first use, because at field-init time the fragment is not yet
     * attached and context is still null.
     */
    private val hamburgerCustomLogger: Lazy<HamburgerCustomLogger> = lazy { HamburgerCustomLogger(context) }

    private val customLogger: HamburgerCustomLogger
        get() = hamburgerCustomLogger.value

    private val deeplinkUseCase = StatsUseCase(ScreenLog())

    /**
     * Launchers are registered at field init because registerForActivityResult must be called
     * before the fragment reaches the created state; this one ignores its result.
     */
    val appLaunchLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {}

    /**
     * Results from this launcher go to MenuLoginResultCallback, which is given this fragment.
     */
    val sharedResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MenuLoginResultCallback(this))

    /**
     * Shared by every row set up through bindWebLink. A String in the plain tag is logged as an
     * "appinfo" click. The URL stored under the appinfo_logging_button_result key is opened
     * through UrlOpener with the default EventBus. bindWebLink sets only the keyed tag, so the
     * logging step runs only when something else has set the plain tag.
     */
    private val webLinkClickListener: (View) -> Unit = { view ->
        val logLabel = view.tag as? String
        if (logLabel != null) {
            customLogger.logClick("appinfo", logLabel)
        }

        val logResult = view.getTag(R.string.appinfo_logging_button_result) as? String
        if (logResult != null) {
            UrlOpener.openUrl(logResult, EventBus.getDefault())
        }
    }

    /**
     * If the sports app is installed, it is launched by the package name in the applink_spnavi
     * string; otherwise a fixed web URL is opened through DeeplinkHelper. The "recommend" click is
     * logged on both paths, even when activity is null.
     */
    private val appSportsnaviClickListener: (View) -> Unit = {
        if (DeeplinkHelper.isSportsnaviInstalled(context)) {
            activity?.run {
                val pack = getString(R.string.applink_spnavi)
                val manager = packageManager
                val launchIntent = manager.getLaunchIntentForPackage(pack)

                try {
                    startActivity(launchIntent)
                } catch (e: ActivityNotFoundException) {
                    // 起動できない場合は何もしない
                }
            }
        } else {
            DeeplinkHelper.openUrl(activity, "https://app.adjust.com/TRACKER_TOKEN")
        }
        customLogger.logClick("recommend", "0")
    }

    /**
     * Set at the end of onCreateView. Reading it earlier, for example from onViewCreated or
     * onResume before a view exists, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: HamburgerMenuBase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Creates a CustomLogEICookieManager whose listener wraps that same manager, then asks it
        // to generate the cookie. This step is skipped when the fragment has no context.
        context?.let {
            CustomLogEICookieManager(it).apply {
                setCustomLogEICookieManagerListener(EICookieListener(this))
            }.generateEICookie()
        }

        deeplinkUseCase.logger.log(DeviceModeHolder())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This local binding shadows the property and is copied into it only after every listener
        // and text has been set.
        val binding = HamburgerMenuBase.inflate(inflater, container, false).apply {
            slideMenuLogin.setOnClickListener(MenuLoginClickListener(this@MenuFragment))
            slideMenuLogout.setOnClickListener(MenuLogoutListener(this@MenuFragment))

            // パッケージのバージョンを設定
            val versionName = "3.5.2"

            // ヘルプ
            bindWebLink(slideMenuHelp, "https://help.example/SccSports/s/article/H000009546")

            // ご意見
            bindWebLink(
                slideMenuOpinion,
                String.format(
                    "https://help.example/voc/s/sports-app?id=%s,%s",
                    Build.VERSION.RELEASE,
                    CommonWebView.getEncodeExtraUA()
                )
            )

            // ご利用条件
            bindWebLink(slideMenuAgreement, "https://www.company.example/ja/company/terms/")

            // プライバシーポリシー
            bindWebLink(slideMenuPrivacyPolicy, "https://www.company.example/ja/company/privacypolicy/")

            // プライバシーセンター
            bindWebLink(slideMenuPrivacyCenter, "https://privacy.company.example/ja/")

            // 免責事項
            bindWebLink(slideMenuDisclaimer, "https://help.example/SccSports/s/article/H000009539")

            // コンテンツガイドライン
            bindWebLink(slideMenuGuidline, "https://www.company.example/ja/company/terms/#anc2")

            // 著作権
            bindWebLink(slideMenuCopyright, "https://sports.example/contents/7323")

            // The share, license and ID-deletion rows each get a listener built with this fragment
            // so that it can reach the fragment's state.
            slideMenuShare.setOnClickListener(MenuShareListener(this@MenuFragment))

            slideMenuLicense.setOnClickListener(MenuLicenseListener(this@MenuFragment))

            slideMenuDeleteId.setOnClickListener(MenuDeleteIdListener(this@MenuFragment))

            // This listener is set again in onResume, after the row's visibility has been updated.
            slideMenuSportsnavi.setOnClickListener(appSportsnaviClickListener)

            // アプリバージョン
            slideMenuVersion.text = versionName
        }
        this.binding = binding
        return binding.root
    }

    /**
     * All web rows share one click listener; only the URL differs, carried in the keyed view tag
     * that webLinkClickListener reads back.
     */
    private fun bindWebLink(view: TextView, link: String) {
        view.setOnClickListener(webLinkClickListener)
        view.setTag(R.string.appinfo_logging_button_result, link)
    }

    /**
     * The name starts empty, so the row shows nothing when the YJLoginManager.n check fails, when
     * the info object is null, or when the token refresh or lookup throws. Otherwise the token is
     * refreshed first, and the name is the info value followed by the suffix_login_user string.
     */
    fun updateUserName() {
        binding.setIsLoggedIn(YJLoginManager.n(requireContext()))
        var username = ""
        if (YJLoginManager.n(requireContext())) {
            try {
                YConnectHelper.refreshToken(context, YJLoginManager.getInstance())
                val infoObj = YJLoginManager.q(requireContext())
                if (infoObj != null) {
                    username = infoObj.c() + getString(R.string.suffix_login_user)
                }
            } catch (e: Exception) {
                // 取得に失敗した場合はユーザ名を表示しない
            }
        }
        binding.slideMenuUserName.text = username
    }


    /**
     * Resets the tracker session with a FlagUpdateCallback built from a new FollowSyncManager and
     * false.
     */
    private fun onFinishLogout() {
        val followSyncManager = FollowSyncManager(requireContext())
        val callback = FlagUpdateCallback(followSyncManager, false)
        TrackerManager.instance.resetSession(callback)
    }

    /**
     * Logs the menu view, then logs a view for each expand logger whose section is stored as open.
     * The key is "is_expanded_custom_menu_" plus clModule in "application_pref", with a default of
     * true, so a section that was never toggled counts as open.
     */
    @Subscribe
    fun onEvent(event: TopEmptyHolder) {
        customLogger.logView()
        for (logger in customLogger.expandLoggers) {
            context?.let {
                val key = "is_expanded_custom_menu_" + logger.clModule
                val isExpand = it.getSharedPreferences("application_pref", Context.MODE_PRIVATE)
                    .getBoolean(key, true)
                if (isExpand) {
                    logger.logView()
                }
            }
        }
    }

    /**
     * Unregisters here, mirroring the registration in onViewCreated, so the handlers that read
     * binding do not fire while there is no view.
     */
    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    /**
     * Updates the premium status first. If the YJLoginManager.n check fails, the logout cleanup
     * runs, and the logout_error toast is shown only when event.enabled is false. In every case a
     * LoginRefreshTask then runs on a new plain thread with an ActivityResultHandler for this
     * fragment.
     */
    @Subscribe
    fun onChangeLoginStatus(event: BooleanFlag) {
        YConnectHelper.updatePremiumStatus(context)
        if (!YJLoginManager.n(requireContext())) {
            onFinishLogout()
            if (!event.enabled) {
                Toast.makeText(context, context!!.getString(R.string.logout_error), Toast.LENGTH_LONG)
                    .show()
            }
        }
        val statusUpdate = ActivityResultHandler(this)
        Thread(LoginRefreshTask(context, statusUpdate)).start()
    }

    @Subscribe
    fun onExpandHamburgerMenuExpand(event: SectionParam) {
        // Logs a click for the section named in event.sec, at position "0".
        customLogger.logClick(event.sec, "0")
    }

    @Subscribe
    fun onEvent(event: ShouldMoveSpnavi) {
        // Every expand logger logs exactly one link click. These names must match the addLink
        // calls made in onViewCreated.
        for (logger in customLogger.expandLoggers) {
            // The wbc_mu logger registered wbc_na2a rather than npb_na2a in onViewCreated, so it
            // logs that link here.
            if ("wbc_mu" != logger.clModule) {
                logger.logLinkClick("npb_na2a")
            } else {
                logger.logLinkClick("wbc_na2a")
            }
        }
    }

    @Subscribe
    fun onClickHamburgerMenuLink(event: MenuLinkEvent) {
        // News links go to the sports app on a tab chosen from the URL's last path segment. For
        // example, a URL ending in Id.NPB.value opens Id.NPB, while a segment that matches none of
        // the five values, or a null segment, falls back to Id.TOP. All other links open through
        // UrlOpener. Both paths log the link's module and link name at position "0".
        val link = event.link
        if (link.isNews()) {
            val spnaviUrl = link.url
            // URL の末尾からタブを決める
            val lastPathSegment = Uri.parse(spnaviUrl).lastPathSegment
            val tabId = when (lastPathSegment) {
                Id.NPB.value -> Id.NPB
                Id.WBC.value -> Id.WBC
                Id.MLB.value -> Id.MLB
                Id.HSB.value -> Id.HSB
                Id.BASEBALL_JAPAN.value -> Id.BASEBALL_JAPAN
                else -> Id.TOP
            }
            // spnaviUrl is assigned before openSpnavi is called.
            val useCase = NewsToSpnaviUseCase(EmptyResult(), tabId).apply {
                this.spnaviUrl = spnaviUrl
            }
            useCase.openSpnavi(context)
        } else {
            UrlOpener.openUrl(link.url, EventBus.getDefault())
        }
        customLogger.logClickAt(link.clModule, link.clLink, "0")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The guard prevents a second registration when the view is recreated, since EventBus
        // rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Resets the logger's links, then registers appinfo positions 0, 1 and 2 plus recommend 0.
        // The last one matches the click logged by appSportsnaviClickListener.
        customLogger.run {
            clearLinks()
            (0..2).forEach {
                addLinkAt("appinfo", "$it")
            }
            addLinkAt("recommend", "0")
        }

        // API 33 and above use the typed getParcelable; older versions use the deprecated form
        // with a safe cast. The result is null when there are no arguments or no such key, and
        // then no extra menu is built.
        val list = arguments?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this.getParcelable("notice_info_menu_param", NoticeMenuInfo::class.java)
            } else {
                @Suppress("DEPRECATION")
                this.getParcelable("notice_info_menu_param") as? NoticeMenuInfo
            }
        }

        list?.let { info ->
            val menuView = binding.slideMenuHamburger
            val logger = customLogger
            // Old rows are removed first so that a recreated view does not show them twice.
            menuView.binding.rootLayout.removeAllViews()
            val items = info.item
            // With exactly one item, its links become plain rows with no section header and are
            // logged under that item's logKey. With zero or several items, each item becomes a
            // collapsible section; zero items leaves the container empty and expandLoggers
            // cleared.
            if (items.size == 1) {
                // 項目が一つの場合は展開なしでリンクを並べる
                val item = items[0]
                for (link in item.menuLinkList) {
                    val linkBinding = DataBindingUtil.inflate<SlideMenuItemBinding>(
                        LayoutInflater.from(menuView.context), 2131558706, menuView.binding.rootLayout, false
                    )
                    linkBinding.setText(link.title)
                    linkBinding.root.setOnClickListener(HamburgerMenuLinkClickListener(link))
                    menuView.binding.rootLayout.addView(linkBinding.root)
                }
                logger.addLinks2(item.logKey, item.clLinkList)
            } else {
                // Cleared before rebuilding, so the event handlers only walk loggers for the
                // sections now shown.
                logger.expandLoggers.clear()
                for (item in items) {
                    val expandView = LayoutInflater.from(menuView.context)
                        .inflate(2131558614, null, false) as HamburgerExpandMenuView
                    // Each section gets its own tracker. It registers the app link first
                    // ("wbc_na2a" for wbc_mu, "npb_na2a" otherwise), then "close" at 0, then the
                    // item's link list under the module. The tracker is then handed to the view as
                    // expandMenuController.
                    val expandLogger = ExpandMenuCustomLogTracker(menuView.context, item.logKey)
                    val module = expandLogger.clModule
                    if ("wbc_mu" == module) {
                        expandLogger.addLink("wbc_na2a")
                    } else {
                        expandLogger.addLink("npb_na2a")
                    }
                    expandLogger.addLinkAt("close", "0")
                    expandLogger.addLinks2(module, item.clLinkList)
                    expandView.binding.setMenuItem(item)
                    expandView.expandMenuController = expandLogger
                    for (link in item.menuLinkList) {
                        val linkBinding = DataBindingUtil.inflate<MenuLinkBinding>(
                            LayoutInflater.from(expandView.context), 2131558612, expandView.binding.linkContainer, false
                        )
                        linkBinding.setMenuLink(link)
                        linkBinding.root.setOnClickListener(ExpandMenuLinkClickListener(link))
                        expandView.binding.linkContainer.addView(linkBinding.root)
                    }
                    // 前回の開閉状態を復元
                    val key = "is_expanded_custom_menu_" + item.logKey
                    // Restores the open state using the same key pattern and the same true default
                    // as onEvent(TopEmptyHolder). An open section shows its link container with
                    // one end drawable; a closed one is set to GONE with the other drawable.
                    if (expandView.context.getSharedPreferences("application_pref", Context.MODE_PRIVATE)
                            .getBoolean(key, true)
                    ) {
                        expandView.binding.linkContainer.visibility = View.VISIBLE
                        expandView.binding.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131230837, 0)
                    } else {
                        expandView.binding.linkContainer.visibility = View.GONE
                        expandView.binding.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131230835, 0)
                    }
                    menuView.binding.rootLayout.addView(expandView)
                    logger.expandLoggers.add(expandLogger)
                }
            }
        }
    }

    /**
     * Runs each time the menu becomes visible. It refreshes the name, and it hides the app
     * promotion container when the sports app is installed and shows it otherwise.
     */
    override fun onResume() {
        super.onResume()
        updateUserName()
        binding.run {
            slideMenuSportsnaviContainer.visibility = if (DeeplinkHelper.isSportsnaviInstalled(context))
                View.GONE
            else
                View.VISIBLE

            slideMenuSportsnavi.setOnClickListener(appSportsnaviClickListener)
        }
    }

    companion object {
        private val TAG = MenuFragment::class.simpleName
    }
}
