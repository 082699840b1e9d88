/*
 * Hosts the app's bottom-navigation top screen and coordinates its launch, loading, login and
 * dialog flows. onCreate binds the layout and, on a fresh start only, turns the launch intent into
 * pending launch params on ScoreGroupViewModel and logs where the launch came from. It then
 * collects TopViewModel's top state while started: a Success result handles update dialogs, may
 * start a login flow, fills TextLiveStore, ends the blocking overlay and picks a tab on first
 * activation, then applies a pending genre and external URL. Error and loading states show tagged
 * dialogs whose clicks come back through EventBus subscribers, which are registered only between
 * onStart and onStop.
 */
package jp.co.weltalin.android.sports.npb.textlive

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.PersistableBundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.IdRes
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.preference.PreferenceManager
import androidx.viewbinding.ViewBindings
import app.tracking.CustomLogTracker as AnalyticsScreen
import approach.ApproachClient
import approach.ApproachConfig
import approach.ApproachExecutor
import approach.ApproachLog
import approach.ApproachRequest
import approach.ApproachWorker
import approach.CustomLogBridge
import approach.DeeplinkTracker
import approachdb.ApproachDbHelper
import com.adjust.sdk.Adjust
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.databinding.BottomNavBinding
import deeplink.DeeplinkParser
import app.dialog.BaseDialogFragment.DialogHelper as BaseDialog
import app.dialog.CancelEvent
import app.dialog.ClickEvent
import app.dialog.NonCancelableMessageDialog as GdprErrorDialog
import app.dialog.NonCancelableAlertDialog as TopApiErrorDialog
import app.dialog.LinkOpenAltDialog as UpdateCloseDialog
import app.dialog.LinkOpenDialog as UpdateForceDialog
import app.dialog.BaseClickDialog as UpdateLatestDialog
import events.BooleanFlag
import events.ContentRefreshEvent
import events.GameListRefreshEvent
import events.HamburgerSettingEvent
import events.OnRequestUserInfo
import events.OpenExternalUrl
import events.PrefectureHolder
import events.ShouldMoveSpnavi
import events.ShouldShowSpnaviPromotionDialog
import events.TextHolder
import events.ToSetting
import features.FeatureFlags
import jp.co.weltalin.android.customlog.CustomLogSender
import jp.co.weltalin.android.sports.npb.textlive.backend.data.datastore.SpnaviDeeplinkDataStore
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.GameDetailParams
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.top.TopMenu
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.YConnectTokenRepository as YConnectHelper
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase.LoginGameListObserver
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase.SsoParamsParser
import jp.co.weltalin.android.sports.npb.textlive.frontend.gamelist.HsbLocalGameListActivity
import jp.co.weltalin.android.sports.npb.textlive.frontend.gamelist.LoginStateListener
import jp.co.weltalin.android.sports.npb.textlive.frontend.menu.MenuActivity
import jp.co.weltalin.android.sports.npb.textlive.frontend.setting.BaseballSettingList
import jp.co.weltalin.android.sports.npb.textlive.frontend.setting.HsbSettingList
import jp.co.weltalin.android.sports.npb.textlive.frontend.setting.MlbSettingList
import jp.co.weltalin.android.sports.npb.textlive.frontend.setting.TeamSettingList
import jp.co.weltalin.android.sports.npb.textlive.frontend.setting.PushSettings
import jp.co.weltalin.android.sports.npb.textlive.frontend.setting.SettingActivity
import jp.co.weltalin.android.sports.npb.textlive.frontend.setting.SettingDeeplink
import jp.co.weltalin.android.sports.npb.textlive.frontend.setting.EmptySettingList
import jp.co.weltalin.android.sports.npb.textlive.frontend.top.CalendarActivity
import jp.co.weltalin.android.sports.npb.textlive.frontend.top.InfoFragment
import jp.co.weltalin.android.sports.npb.textlive.frontend.top.NewsFragment
import jp.co.weltalin.android.sports.npb.textlive.frontend.top.ScheduleFragment
import jp.co.weltalin.android.sports.npb.textlive.frontend.top.TopViewModel
import jp.co.weltalin.yconnect.YJLoginManager
import jp.co.weltalin.yconnect.sso.ZeroTapLoginActivity
import jp.co.weltalin.yconnect.sso.deeplink.DeepLinkLoginActivity
import kotlinx.coroutines.launch
import jp.co.weltalin.android.sports.npb.textlive.Result as TopUiState
import loginlog.LoginLogger
import app.account.ui.LoginPrefs
import logutil.LogValues
import app.wrapper.BottomNavigationListener
import api.PreferencesHelper
import promotion.SpnaviPromotionDialog
import request.GenreRequest
import app.textlive.binding.DeeplinkHelper
import java.lang.reflect.InvocationTargetException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Objects
import java.util.concurrent.Executors
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Activity whose work runs across onCreate, the state collector started there, the EventBus
 * subscribers and onResume; the GameNavigationActivity base type is taken as given.
 */
class YJSNPBLGameListActivity : GameNavigationActivity() {

    /**
     * Activity-scoped TopViewModel; onCreate also adds it as an observer of this activity's
     * lifecycle, and it supplies the application context and top state used throughout.
     */
    val topViewModel: TopViewModel by viewModels()

    /**
     * Set in onCreate before setContentView; any use before that throws
     * UninitializedPropertyAccessException, so code in field initializers or init must not touch
     * it.
     */
    lateinit var binding: BottomNavBinding

    /**
     * Obtained from ViewModelProvider in onCreate, so it survives recreation; it carries the
     * launch params, the isActivated flag, the SSO parser and the notice menu info that several
     * handlers share.
     */
    lateinit var topActivityViewModel: ScoreGroupViewModel

    /**
     * Kept in a field so onDestroy removes the same instance from ProcessLifecycleOwner; being an
     * inner class it holds this activity, so the process lifecycle would keep it alive otherwise.
     */
    private val processStartObserver = LifecycleStartObserver()

    /**
     * Launchers must be registered before the activity reaches STARTED, which field initializers
     * satisfy; openMenu uses this one, so MenuActivity results reach GameListResultCallback.
     */
    private val settingLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), GameListResultCallback(this))

    init {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), GameListResultCallback(this))
    }

    /**
     * Used by onStartHsbScheduleActivity to open CalendarActivity for a result.
     */
    private val calendarLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), GameListResultCallback(this))

    /**
     * Used by onStartHsbLocalGameListActivity to open HsbLocalGameListActivity for a result.
     */
    private val hsbLocalGameListLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), GameListResultCallback(this))

    // アップデート種別に応じたダイアログを表示する
    fun handleUpdate(update: TopMenu.Update) {
        // Type 0 shows an info dialog once per stored version string, 2 shows UpdateForceDialog, 4
        // and 9 show UpdateCloseDialog; any other type does nothing.
        when (update.type) {
            0 -> {
                // The !! throws a NullPointerException if the view model has no context; onCreate
                // checks the same condition before collection starts.
                val shownVersion = topViewModel.getAppContext()!!
                    .getSharedPreferences("application_pref", Context.MODE_PRIVATE)
                    .getString("application_show_latest_dialog_version", "")
                // Once "3.5.2" is stored, this branch is skipped on every later Success until the
                // compared string differs from the stored one.
                if (shownVersion != "3.5.2") {
                    PreferencesHelper.putBoolean(applicationContext, "need_zero_tap_login", true)
                    // With nothing stored the version is recorded silently; a dialog appears only
                    // when one stored value is replaced by another, e.g. stored "3.5.1" with a
                    // non-empty message shows it, stored "" does not.
                    val isFirstShow = shownVersion.isNullOrEmpty()
                    PreferencesHelper.putString(topViewModel.getAppContext()!!, "application_show_latest_dialog_version", "3.5.2")
                    val message = update.message
                    if (!message.isNullOrEmpty() && !isFirstShow) {
                        val fragmentManager = supportFragmentManager
                        // The collector can run again after each restart, so the tag check stops
                        // stacking copies; showNow commits synchronously, so a check made right
                        // after already sees the dialog.
                        if (!BaseDialog.isShowingByTag(fragmentManager, "UpdateLatestDialog")) {
                            val bundle = Bundle()
                            bundle.putString("title", getString(2131951647))
                            bundle.putString("message", update.message)
                            bundle.putString("positive", getString(2131951646))
                            bundle.putString("negative", null)
                            val dialog = UpdateLatestDialog()
                            dialog.arguments = bundle
                            dialog.showNow(fragmentManager, "UpdateLatestDialog")
                        }
                    }
                }
            }
            // The two API error dialogs are dismissed so they cannot cover the force dialog;
            // link_url travels in the arguments and comes back as ClickEvent.url, which
            // onDialogClickEvent opens.
            2 -> {
                val fragmentManager = supportFragmentManager
                val message = update.message
                val linkUrl = update.link?.url
                BaseDialog.dismissByTag(fragmentManager, "TopApiErrorDialog")
                BaseDialog.dismissByTag(fragmentManager, "ScheduleApiErrorDialog")
                if (!BaseDialog.isShowingByTag(fragmentManager, "UpdateForceDialog")) {
                    val bundle = Bundle()
                    bundle.putString("title", getString(2131951647))
                    bundle.putString("message", message)
                    bundle.putString("positive", getString(2131951646))
                    bundle.putString("negative", null)
                    bundle.putString("link_url", linkUrl)
                    val dialog = UpdateForceDialog()
                    dialog.arguments = bundle
                    dialog.showNow(fragmentManager, "UpdateForceDialog")
                }
            }
            // Like the force branch but also dismisses any force dialog, so only the close dialog
            // remains; its click opens the link and then calls finishAffinity.
            4, 9 -> {
                val fragmentManager = supportFragmentManager
                val message = update.message
                val linkUrl = update.link?.url
                BaseDialog.dismissByTag(fragmentManager, "UpdateForceDialog")
                BaseDialog.dismissByTag(fragmentManager, "TopApiErrorDialog")
                BaseDialog.dismissByTag(fragmentManager, "ScheduleApiErrorDialog")
                if (!BaseDialog.isShowingByTag(fragmentManager, "UpdateCloseDialog")) {
                    val bundle = Bundle()
                    bundle.putString("title", getString(2131951647))
                    bundle.putString("message", message)
                    bundle.putString("positive", getString(2131951646))
                    bundle.putString("negative", null)
                    bundle.putString("link_url", linkUrl)
                    val dialog = UpdateCloseDialog()
                    dialog.arguments = bundle
                    dialog.showNow(fragmentManager, "UpdateCloseDialog")
                }
            }
        }
    }

    /**
     * Re-enables every item, then disables the selected one so the current tab cannot be tapped
     * again until another tab is chosen.
     */
    fun setSelectedMenuItem(menuItem: MenuItem) {
        val menu = binding.bottomNavigation.menu
        for (i in 0 until menu.size()) {
            menu.getItem(i).isEnabled = true
        }
        menuItem.isEnabled = false
    }

    @SuppressLint("ClickableViewAccessibility")
    fun showBlockingOverlay() {
        // Clearing isActivated makes the next Success run the activation branch again: hide this
        // overlay, re-enable the menu, post ContentRefreshEvent and choose a tab.
        topActivityViewModel.isActivated = false
        binding.loadingOverlay.visibility = View.VISIBLE
        // Returning true consumes every touch, so views beneath the overlay receive none while it
        // is visible.
        binding.loadingOverlay.setOnTouchListener { _, _ -> true }

        val menu = binding.bottomNavigation.menu
        (0 until menu.size()).forEach { i ->
            val item = menu.getItem(i)
            // Items are made non-checkable as well as disabled, so no tab shows as selected during
            // loading; the activation branch restores both properties.
            item.isCheckable = false
            item.isEnabled = false
        }
    }

    // 先頭のタブに常にスケジュールを表示する
    fun selectTab(@IdRes tabId: Int?) {
        // A null id, or an id not found in the menu, falls back to the item at index 0.
        val menuItem = tabId?.let { binding.bottomNavigation.menu.findItem(it) } ?: binding.bottomNavigation.menu.getItem(0)
        menuItem.isChecked = true
        setSelectedMenuItem(menuItem)

        // commitNow replaces the container's fragment synchronously, so the tab content matches
        // the checked item when this returns.
        supportFragmentManager.beginTransaction().replace(
            R.id.contentContainer,
            tabFragment(menuItem.itemId),
        ).commitNow()
    }

    /** The fragment of a bottom-navigation item; the schedule for the score item and any other. */
    fun tabFragment(@IdRes itemId: Int): Fragment = when (itemId) {
        R.id.news -> NewsFragment()
        R.id.info -> InfoFragment()
        else -> ScheduleFragment()
    }

    /**
     * Both branches build the same MenuActivity intent; only a non-null deeplink adds a Uri extra
     * for MenuActivity to read.
     */
    fun openMenu(settingDeeplink: SettingDeeplink?) {
        val noticeMenuInfo = topActivityViewModel.noticeMenuInfo
        val intent: Intent
        if (settingDeeplink == null) {
            intent = Intent(this, MenuActivity::class.java).apply {
                putExtra("notice_menu_info_intent_key_param", noticeMenuInfo)
            }
        } else {
            intent = Intent(this, MenuActivity::class.java).apply {
                putExtra("notice_menu_info_intent_key_param", noticeMenuInfo)
            }
            // extraにUriを埋め込む。
            val builder = Uri.Builder()
            builder.scheme("yj-sports-npblive").authority("toSetting")
            settingDeeplink.setting?.let { setting ->
                builder.appendQueryParameter("type", setting.deeplinkType)
                settingDeeplink.genre?.let { genre ->
                    builder.appendQueryParameter("genre", genre)
                }
            }
            val uri = builder.build()
            intent.putExtra("extra_key_deeplink_uri", uri)
        }

        // Launching through settingLauncher sends MenuActivity's result to GameListResultCallback
        // instead of onActivityResult.
        settingLauncher.launch(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Objects.toString(data)
        // The super call must stay: ComponentActivity uses it to dispatch results to registered
        // launchers.
        super.onActivityResult(requestCode, resultCode, data)
    }

    @Subscribe
    fun onClickHamburgerSetting(event: HamburgerSettingEvent) {
        // SettingActivity is started without a result launcher, so nothing is delivered back to
        // this activity when it closes.
        val setting = event.setting
        val intent = Intent(this@YJSNPBLGameListActivity, SettingActivity::class.java).apply {
            putExtra("extra_key_setting", setting)
        }
        startActivity(intent)
    }

    @Subscribe(sticky = true)
    fun onEvent(event: ToSetting) {
        // Sticky events are redelivered on every register, and onStart registers again after each
        // stop; removing it first makes the menu open once per posted event.
        EventBus.getDefault().removeStickyEvent(event)
        openMenu(event.settingDeeplink)
    }

    @Subscribe
    fun onStartHsbLocalGameListActivity(event: PrefectureHolder) {
        // The prefecture goes to HsbLocalGameListActivity as its only extra, and the result comes
        // back through GameListResultCallback.
        val prefectureParam = event.prefecture
        val intent = Intent(this@YJSNPBLGameListActivity, HsbLocalGameListActivity::class.java).apply {
            putExtra("hsb_local_game_list_intent_key_param", prefectureParam)
        }
        hsbLocalGameListLauncher.launch(intent)
    }

    @Subscribe
    fun onStartHsbScheduleActivity(event: TextHolder) {
        // 1. ステータスバーの高さを取得
        val outRect = Rect()
        window.decorView.getWindowVisibleDisplayFrame(outRect)
        // The top edge of the window's visible display frame is taken as the status bar height in
        // pixels.
        val statusBarHeight = outRect.top
        // 2. アクションバーの高さを取得
        val typedValue = TypedValue()
        theme.resolveAttribute(androidx.transition.R.attr.actionBarSize, typedValue, true)
        // complexToDimensionPixelSize converts the resolved dimension with the display density,
        // e.g. 56dp at density 3.0 gives 168 pixels.
        val titleBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)
        // 3. NavigationBarの高さを取得
        val resourceId: Int = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        val navigationHeight: Int = resources.getDimensionPixelSize(resourceId)
        // 4. 上記3つをIntentにセットして渡す
        val text = event.text
        val intent = Intent(this, CalendarActivity::class.java)
            .putExtra("SCHEDULE_CURRENT_DATE", text)
            .putExtra("STATUS_BAR_HEIGHT", statusBarHeight)
            .putExtra("TITLE_BAR_HEIGHT", titleBarHeight)
            .putExtra("NAVIGATION_BAR_HEIGHT", navigationHeight)
        // All three heights are in pixels, and the calendar result returns through
        // GameListResultCallback.
        calendarLauncher.launch(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set after super.onCreate but before the layout is inflated, so inflated
        // views pick it up.
        setTheme(R.style.Theme_Main)
        // Must be assigned before showBlockingOverlay at the end of onCreate and before the
        // collector reads it.
        topActivityViewModel = ViewModelProvider(this)[ScoreGroupViewModel::class.java]
        lifecycle.addObserver(topViewModel)
        // The process observer writes ProcessLifecycleOwner into the view model on each process
        // start, which ownerData's observer answers with a top API request.
        ProcessLifecycleOwner.get().lifecycle.addObserver(processStartObserver)

        // レイアウトのViewを結び付ける。足りないViewがあれば例外を投げる
        val rootView = layoutInflater.inflate(2131558438, null, false)
        // missingId always names the view currently being looked up, so the exception below
        // reports the first missing one.
        var missingId = 2131361951
        // Any lookup returning null leaves the labelled block with null; views not kept in the
        // binding, such as the content container, app bar and toolbar, are still required to
        // exist.
        val boundViews: BottomNavBinding? = run bind@{
            val bottomNavigation = ViewBindings.findChildViewById<BottomNavigationView>(rootView, 2131361951)
                ?: return@bind null
            // The layout root must be a CoordinatorLayout, otherwise this cast throws
            // ClassCastException.
            val root = rootView as CoordinatorLayout
            missingId = 2131362384
            val loadingOverlay = ViewBindings.findChildViewById<FrameLayout>(rootView, 2131362384)
                ?: return@bind null
            missingId = 2131362627
            ViewBindings.findChildViewById<ImageView>(rootView, 2131362627) ?: return@bind null
            missingId = R.id.contentContainer
            ViewBindings.findChildViewById<FragmentContainerView>(rootView, R.id.contentContainer) ?: return@bind null
            missingId = 2131363075
            val leftIcon = ViewBindings.findChildViewById<ImageView>(rootView, 2131363075) ?: return@bind null
            missingId = 2131363076
            val rightIcon = ViewBindings.findChildViewById<ImageView>(rootView, 2131363076) ?: return@bind null
            missingId = 2131363080
            ViewBindings.findChildViewById<AppBarLayout>(rootView, 2131363080) ?: return@bind null
            missingId = 2131363083
            ViewBindings.findChildViewById<Toolbar>(rootView, 2131363083) ?: return@bind null
            BottomNavBinding(root, bottomNavigation, loadingOverlay, leftIcon, rightIcon)
        }
        // A missing view fails creation at once with its resource name rather than failing later
        // at its first use.
        binding = boundViews
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
        setContentView(binding.root)

        // Launch parsing runs only on a fresh creation; after recreation the launch params are
        // already held in the retained view model.
        if (savedInstanceState == null) {
            val launchIntent: Intent? = getIntent()
            // Checked in order: the game-list widget action, the news widget action, a push open
            // carrying extras, then a VIEW intent with data; a VIEW intent without data falls
            // through to "other".
            val launchSource = if ("jp.co.weltalin.android.sports.npb.textlive.ACTION_START_GAME_LIST" == launchIntent?.action) {
                "widget"
            } else if ("jp.co.weltalin.android.sports.npb.textlive.ACTION_START_NEWS" == launchIntent?.action) {
                "widget_news_check_button"
            } else if (launchIntent != null && "jp.co.weltalin.pushpf.OPEN" == launchIntent.action && launchIntent.extras != null) {
                "push"
            } else if (launchIntent != null && Intent.ACTION_VIEW == launchIntent.action && launchIntent.data != null) {
                "uri_scheme"
            } else {
                "other"
            }

            // Resets every pending field to its default: game date and id "0", url, genre, menu
            // and action empty, not a push; the Success handler resets the same fields after using
            // them.
            val launchParams = topActivityViewModel.launchParams
            launchParams.setGameDate("0")
            launchParams.setGameId("0")
            launchParams.url = ""
            launchParams.isPush = false
            launchParams.genre = ""
            launchParams.menu = ""
            launchParams.action = ""
            if (launchIntent != null) {
                when (launchSource) {
                    "uri_scheme" -> {
                        // The cast cannot fail here, because "uri_scheme" is chosen only when data
                        // is non-null.
                        val data = launchIntent.data as Uri
                        val genre = data.getQueryParameter("genre")
                        val uriString = data.toString()
                        // "toGame" is contained in "toGameList", so toGameList must be tested
                        // first or game-list links would take the game branch; contains looks at
                        // the whole URI string, query included.
                        if (uriString.contains("toGameList")) {
                            // Positional arguments follow the push branch: gamedate, game, date,
                            // url, genre, menu and the push flag.
                            launchParams.update(null, null, data.getQueryParameter("date"), null, genre, null, false)
                        } else if (uriString.contains("toGame")) {
                            launchParams.update(data.getQueryParameter("gamedate"), data.getQueryParameter("game"), null, null, genre, null, false)
                        } else if (uriString.contains("toToday")) {
                            launchParams.update(null, null, TextLiveUtils.getTodayDate(), null, genre, null, false)
                        } else if (uriString.contains("toWeb")) {
                            launchParams.update(null, null, null, data.getQueryParameter("url"), genre, null, false)
                        } else if (uriString.contains("toSetting")) {
                            // The whole URI string becomes url; on activation
                            // SettingDeeplink.Parser.fromUrl recognises it to pick the setting
                            // tab, and it is later posted as OpenExternalUrl.
                            launchParams.update(null, null, null, uriString, genre, null, false)
                        }
                    }
                    "widget" -> {
                        // From API 33 the WidgetTapIntents helper reads the extra; older versions
                        // use getParcelableExtra with a safe cast, which yields null for a missing
                        // or differently typed value.
                        val params: GameDetailParams? = if (Build.VERSION.SDK_INT >= 33) {
                            WidgetTapIntents.getWidgetTapDetailParams(launchIntent) as GameDetailParams?
                        } else {
                            launchIntent.getParcelableExtra<Parcelable>("WIDGET_TAP_DETAIL_PARAMS") as? GameDetailParams
                        }
                        // Without widget params the launch keeps the defaults and the Success
                        // handler opens the score tab.
                        if (params != null) {
                            launchParams.update(params.date.toString(), params.gameId, null, null, null, null, false)
                        }
                    }
                    "push" -> {
                        val extras = launchIntent.extras as Bundle
                        // genre is assigned directly, and update then receives the same extra
                        // among the push fields with the push flag set.
                        launchParams.genre = extras.getString("genre", "")
                        launchParams.update(
                            extras.getString("gamedate"),
                            extras.getString("game"),
                            extras.getString("date"),
                            extras.getString("url"),
                            extras.getString("genre"),
                            extras.getString("menu"),
                            true,
                        )
                    }
                    "widget_news_check_button" -> {
                        val action: String? = launchIntent.action
                        // The action is stored as text, and the fixed url makes the Success
                        // handler post it as OpenExternalUrl and select the score tab.
                        launchParams.action = action.toString()
                        launchParams.url = "https://sports.example/contents/10961"
                    }
                }
            }

            // 遷移元を計測
            CustomLogSender.logStart(topViewModel.getAppContext(), launchSource, null)
            if (launchIntent != null) {
                when (launchSource) {
                    "uri_scheme" -> {
                        val context = topViewModel.getAppContext()
                        if (context != null) {
                            val data = launchIntent.data as Uri
                            val sender = CustomLogSender(context)
                            val params = HashMap<String, String>()
                            // from resolves as: a non-empty appfr wins; otherwise from is kept, or
                            // "unknown" when empty. E.g. appfr "a", from "b" gives from "a"; both
                            // empty gives "unknown"; appfr may be logged empty.
                            val appfr = data.getQueryParameter("appfr") ?: ""
                            var from = data.getQueryParameter("from") ?: ""
                            if (TextUtils.isEmpty(appfr)) {
                                if (TextUtils.isEmpty(from)) {
                                    from = "unknown"
                                }
                            } else {
                                from = appfr
                            }
                            params["appfr"] = appfr
                            params["from"] = from
                            sender.logEvent("deeplink", params)

                            // 計測SDKを初期化してDeepLinkを渡す
                            val appContext = context.applicationContext
                            val approachClient = ApproachClient.instance
                            // A null context marks the shared ApproachClient as not set up yet, so
                            // this setup runs at most once per process through this path.
                            if (approachClient.context == null) {
                                approachClient.context = appContext
                                approachClient.config = ApproachConfig()
                                val logBridge = CustomLogBridge()
                                val classLoader = appContext.classLoader
                                // The log bridge is filled by reflection; when a class or method
                                // is missing, the error is logged and the bridge keeps only the
                                // fields set before the failure.
                                try {
                                    val loggerClass = classLoader.loadClass("jp.co.weltalin.android.customlog.CustomLogger")
                                    if (loggerClass != null) {
                                        logBridge.logger = loggerClass.getMethod("getInstance").invoke(null)
                                        logBridge.isStartedMethod = loggerClass.getMethod("isStarted")
                                        val senderClass = classLoader.loadClass("jp.co.weltalin.android.customlog.CustomLogSender")
                                        if (senderClass != null) {
                                            logBridge.sender = senderClass
                                                .getConstructor(Context::class.java, String::class.java, String::class.java)
                                                .newInstance(appContext, "", "YOUR_SPACE_ID")
                                            logBridge.logEventMethod = senderClass.getMethod("logEvent", String::class.java, HashMap::class.java)
                                            val pvRequestClass = classLoader.loadClass("jp.co.weltalin.android.customlog.CustomLogPvRequest")
                                            if (pvRequestClass != null) {
                                                logBridge.pvRequest = pvRequestClass.getConstructor(Context::class.java).newInstance(appContext)
                                                logBridge.pvRequestMethod = pvRequestClass.getMethod("pvRequest", String::class.java, String::class.java)
                                                logBridge.eiCookieMethod = pvRequestClass.getMethod("getEICookie")
                                            }
                                        }
                                    }
                                } catch (e: InvocationTargetException) {
                                    ApproachLog.logError()
                                } catch (e: IllegalAccessException) {
                                    ApproachLog.logError()
                                } catch (e: InstantiationException) {
                                    ApproachLog.logError()
                                } catch (e: NoSuchMethodException) {
                                    ApproachLog.logError()
                                } catch (e: ClassNotFoundException) {
                                    ApproachLog.logError()
                                }
                                // The bridge is attached even after a reflection failure, so send
                                // later runs with whatever fields were set.
                                approachClient.logBridge = logBridge
                                val tracker = DeeplinkTracker()
                                tracker.context = appContext
                                approachClient.tracker = tracker
                                ApproachExecutor.prepare(appContext)
                                val dbContext = appContext.applicationContext
                                // Creation happens under ApproachDbHelper.lock, so concurrent
                                // callers still end up with one database helper.
                                synchronized(ApproachDbHelper.lock) {
                                    if (ApproachDbHelper.instance == null) {
                                        ApproachDbHelper.instance = ApproachDbHelper(dbContext.applicationContext, "approach.db", null, 1)
                                    }
                                }
                                if (ApproachWorker.instance == null) {
                                    val worker = ApproachWorker()
                                    // A single-thread executor runs the worker's tasks one at a
                                    // time in submission order.
                                    worker.executor = Executors.newSingleThreadExecutor()
                                    ApproachWorker.instance = worker
                                }
                                ApproachExecutor.prepare(appContext)
                            }
                            run approach@{
                                try {
                                    // Tracking runs only when the intent parses as a deep link; a
                                    // null parse or any exception ends the block with nothing
                                    // tracked or sent.
                                    if (DeeplinkParser.parse(launchIntent) == null) {
                                        return@approach
                                    }
                                } catch (e: Exception) {
                                    return@approach
                                }
                                try {
                                    // tracker and logBridge are nullable, so either call is
                                    // skipped when unset; an exception from either is logged and
                                    // the launch continues.
                                    approachClient.tracker?.track(launchIntent)
                                    approachClient.logBridge?.send(launchIntent, approachClient.tracker)
                                    try {
                                        if (DeeplinkParser.parse(launchIntent) != null) {
                                            ApproachRequest(approachClient.context, launchIntent)
                                        }
                                    } catch (e: Exception) {
                                        // 失敗しても続行する
                                    }
                                } catch (e: Exception) {
                                    ApproachLog.logError()
                                }
                            }
                        }
                    }
                    "push" -> {
                        val context = topViewModel.getAppContext()
                        if (context != null) {
                            val sender = CustomLogSender(context)
                            // buildLogParams may return null, for example when the extras carry
                            // nothing usable, in which case no push_open event is sent.
                            val params = BaseballPushService.LogParams.buildLogParams(launchIntent)
                            if (params != null) {
                                sender.logEvent("push_open", params)
                            }
                        }
                    }
                    "widget", "widget_news_check_button" -> {
                        val context = topViewModel.getAppContext()
                        if (context != null) {
                            // Records that the launch came from a widget, for both widget sources.
                            PreferencesHelper.putBoolean(context, "widget_game_widget_set_flag_key", true)
                        }
                    }
                }
            }
            // onStart replaces the activity intent with an empty one, so the SSO parameters must
            // be parsed here during the first creation.
            topActivityViewModel.ssoParamsParser = SsoParamsParser(getIntent().data)
        }
        YJLoginManager.getInstance().also { loginManager ->
            YConnectHelper.refreshToken(this@YJSNPBLGameListActivity, loginManager)
            loginManager.A(AppSettings.loginOption)
            loginManager.y(LoginStateListener())
            loginManager.a()
        }

        LoginLogger.currentLevel = LoginLogger.defaultLevel

        val viewModel = topViewModel
        // Guarantees the context cast on the next line; creation fails if the view model has no
        // context.
        if (viewModel.getAppContext() == null) {
            throw IllegalStateException("ViewModel $viewModel not attached to a context.")
        }
        val analyticsScreen = AnalyticsScreen(viewModel.getAppContext() as Context)
        // The tabbar page type is stored in webViewInfo, which onResume uses to log the screen
        // view on every resume.
        analyticsScreen.params["pagetype"] = "tabbar"
        viewModel.webViewInfo = analyticsScreen
        // The observer is active only while this activity is started, and each emission requests
        // the top API again.
        topViewModel.ownerData.observe(this) {
            topViewModel.requestTopApi()
        }
        lifecycleScope.launch {
            // Collection is cancelled at each stop and restarted at each start, so a state may be
            // handled more than once; the tag checks and the isActivated guard keep that harmless.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                topViewModel.topStateAlias.collect { state ->
                    when (state) {
                        is TopUiState.IdleResult -> {
                            // While not ready, an idle state brings back the blocking overlay and
                            // disables the tabs.
                            if (!topActivityViewModel.isReady()) {
                                showBlockingOverlay()
                            }
                        }
                        is TopUiState.Success<*> -> {
                            // A null payload ends handling of this emission, skipping login,
                            // caching and activation.
                            val top = state.data as TopMenu? ?: return@collect
                            handleUpdate(top.update)
                            val activity = this@YJSNPBLGameListActivity

                            // Deep Link Login
                            val ssoParamsParser = topActivityViewModel.ssoParamsParser ?: SsoParamsParser(null)

                            // When this check fails, three routes are tried in order: deep-link
                            // login when both dltoken and snonce are present, zero-tap login when
                            // need_zero_tap_login is set, otherwise the login screen after more
                            // than seven days.
                            if (!YJLoginManager.n(applicationContext)) {
                                val loginParams = ssoParamsParser.params
                                if (!TextUtils.isEmpty(loginParams.dltoken) && !TextUtils.isEmpty(loginParams.snonce)) {
                                    val dlToken = loginParams.dltoken
                                    val snonce = loginParams.snonce
                                    val intent = Intent(applicationContext, DeepLinkLoginActivity::class.java).apply {
                                        putExtra("dlToken", dlToken)
                                        putExtra("snonce", snonce)
                                        putExtra("isForce", false)
                                    }
                                    startActivity(intent)
                                    // The tokens are cleared so a later Success, such as after a
                                    // restart, does not start deep-link login again.
                                    loginParams.dltoken = null
                                    loginParams.snonce = null
                                } else if (applicationContext.getSharedPreferences("application_pref", Context.MODE_PRIVATE)
                                        .getBoolean("need_zero_tap_login", false)
                                ) {
                                    val loginListener = LoginGameListObserver(activity)
                                    YJLoginManager.getInstance().y(loginListener)
                                    val intent = Intent(applicationContext, ZeroTapLoginActivity::class.java)
                                    startActivity(intent)
                                } else {
                                    val loginPref = LoginPrefs(applicationContext)
                                    val rawDisplayAtStr: String? =
                                        loginPref.prefs.getString("login_promotion_dialog_display_time", null)
                                    val elapseSeconds: Long
                                    // Elapsed time is measured from the stored display time, or
                                    // else from last_logout_time; e.g. a display time 8 days old
                                    // gives 691200 seconds, which exceeds 604800. A non-numeric
                                    // stored value makes toLong throw NumberFormatException.
                                    if (rawDisplayAtStr != null && rawDisplayAtStr.trim { it <= ' ' }.isNotEmpty()) {
                                        elapseSeconds = (System.currentTimeMillis() - rawDisplayAtStr.toLong()) / 1000L
                                    } else {
                                        val rawLogoutAtStr: String? = LoginPrefs(applicationContext.applicationContext)
                                            .prefs.getString("last_logout_time", null)
                                        elapseSeconds = if (rawLogoutAtStr != null && rawLogoutAtStr.trim { it <= ' ' }.isNotEmpty()) {
                                            (System.currentTimeMillis() - rawLogoutAtStr.toLong()) / 1000L
                                        } else {
                                            0L
                                        }
                                        // Zero elapsed means neither time was stored; the current
                                        // time is then saved so the seven-day count starts now.
                                        // When only the logout time exists, nothing is saved.
                                        if (elapseSeconds == 0L) {
                                            // 保存なし => 保存
                                            val displayTime = System.currentTimeMillis().toString()
                                            val editor = loginPref.prefs.edit()
                                            editor.putString("login_promotion_dialog_display_time", displayTime)
                                            editor.apply()
                                        }
                                    }

                                    // 7 days
                                    if (elapseSeconds > 604800L) {
                                        // 604800 seconds equals 7 times 86400; exactly seven days
                                        // does not open the login screen, because the comparison
                                        // is strict.
                                        YConnectHelper.startLoginActivity(activity)
                                    }
                                }
                            }
                            // Reset after every Success whichever route ran, so the flag set in
                            // handleUpdate triggers zero-tap login at most once.
                            PreferencesHelper.putBoolean(activity.applicationContext, "need_zero_tap_login", false)
                            val activityViewModel = topActivityViewModel
                            activityViewModel.hasTopApiResponseReceived = true

                            val scheduleItem = top.scheduleItem
                            // The store is changed while holding the view model's monitor; when
                            // both items are present the result-item list wins and the store ends
                            // ready, while option items alone leave an empty, not-ready store.
                            synchronized(activityViewModel) {
                                if (scheduleItem != null) {
                                    val liveGames = scheduleItem.optionItem
                                    if (liveGames != null) {
                                        TextLiveCache.getInstance().applyResponse(liveGames)
                                        val store = TextLiveStore.getInstance()
                                        store.caches = ArrayList()
                                        store.ready = false
                                    }
                                }
                                if (scheduleItem != null) {
                                    val textLiveInfo = scheduleItem.resultItem
                                    if (textLiveInfo != null) {
                                        val store = TextLiveStore.getInstance()
                                        // The cast throws ClassCastException if scheduleGameList
                                        // is some List other than ArrayList.
                                        store.caches = textLiveInfo.scheduleGameList as ArrayList
                                        store.ready = true
                                    }
                                }
                            }
                            // Kept for openMenu, which passes it to MenuActivity.
                            activityViewModel.noticeMenuInfo = top.noticeMenuInfo

                            // Runs once per activation, i.e. on the first Success after
                            // showBlockingOverlay; later Successes skip tab selection.
                            if (!topActivityViewModel.isActivated) {
                                val isOffseason = top.menu?.isOffSeason ?: false
                                val changedActivated = !topActivityViewModel.isActivated
                                topActivityViewModel.isActivated = true
                                if (changedActivated) {
                                    // Posted once per activation, before the overlay is removed
                                    // and a tab is chosen.
                                    EventBus.getDefault().post(ContentRefreshEvent())
                                }
                                // ロード完了を画面につたえる
                                binding.loadingOverlay.visibility = View.GONE
                                val menu = binding.bottomNavigation.menu
                                (0 until menu.size()).forEach { i ->
                                    val item = menu.getItem(i)
                                    item.isCheckable = true
                                    item.isEnabled = true
                                }
                                val launchParams = topActivityViewModel.launchParams
                                // The launch url decides the tab first: a setting deeplink gives a
                                // fixed item id, otherwise the menu extra maps to score, news or
                                // info, defaulting to score; an empty url gives score.
                                val tabId: Int? = if (launchParams.isConsumed()) {
                                    null
                                } else if (launchParams.url.isNotEmpty()) {
                                    val startMenu = launchParams.menu
                                    // The menu is cleared once read, so it does not steer a later
                                    // activation.
                                    launchParams.menu = ""
                                    if (SettingDeeplink.Parser.fromUrl(launchParams.url) != null) {
                                        2131362789
                                    } else {
                                        when (startMenu) {
                                            "score" -> R.id.score
                                            "news" -> R.id.news
                                            "info" -> R.id.info
                                            else -> R.id.score
                                        }
                                    }
                                } else {
                                    R.id.score
                                }
                                if (tabId != null) {
                                    selectTab(tabId)
                                } else if (isOffseason) {
                                    selectTab(R.id.news)
                                } else {
                                    selectTab(R.id.score)
                                }
                            }

                            if (topActivityViewModel.isReady()) {
                                val launchParams = topActivityViewModel.launchParams
                                // Only the value "0" is skipped here; the genre is cleared before
                                // the request so it is applied once.
                                if (!launchParams.isConsumed() && launchParams.genre != "0") {
                                    val genre = launchParams.genre
                                    launchParams.genre = ""
                                    topActivityViewModel.selectGenre(GenreRequest(genre, 6))
                                }
                                val pendingParams = topActivityViewModel.launchParams
                                // The pending URL is posted once, then every launch field is reset
                                // to the onCreate defaults so later Successes do not post it
                                // again.
                                if (!pendingParams.isConsumed() && pendingParams.url.isNotEmpty()) {
                                    EventBus.getDefault().post(OpenExternalUrl(pendingParams.url))
                                    pendingParams.setGameDate("0")
                                    pendingParams.setGameId("0")
                                    pendingParams.url = ""
                                    pendingParams.isPush = false
                                    pendingParams.genre = ""
                                    pendingParams.menu = ""
                                    pendingParams.action = ""
                                }
                            }
                        }
                        is TopUiState.Error -> {
                            val fragmentManager = supportFragmentManager
                            val context: Context = this@YJSNPBLGameListActivity
                            // Any schedule error dialog is dismissed, and the top error dialog is
                            // shown only when no error dialog is already visible; its click
                            // retries the request without the overlay.
                            BaseDialog.dismissByTag(fragmentManager, "ScheduleApiErrorDialog")
                            if (!BaseDialog.isAnyErrorDialogShowing(fragmentManager) &&
                                !BaseDialog.isShowingByTag(fragmentManager, "TopApiErrorDialog")
                            ) {
                                val bundle = Bundle()
                                bundle.putString("title", context.getString(2131951643))
                                bundle.putString("message", context.getString(2131951818))
                                bundle.putString("positive", context.getString(2131951645))
                                bundle.putString("negative", null)
                                val dialog = TopApiErrorDialog()
                                dialog.arguments = bundle
                                dialog.showNow(fragmentManager, "TopApiErrorDialog")
                            }
                        }
                        is TopUiState.LoadingResult -> {
                            val fragmentManager = supportFragmentManager
                            val context: Context = this@YJSNPBLGameListActivity
                            // A loading state shows the GdprErrorDialog; clicking it restores the
                            // overlay and retries, so the next Success runs activation again.
                            BaseDialog.dismissByTag(fragmentManager, "ScheduleApiErrorDialog")
                            if (!BaseDialog.isShowingByTag(fragmentManager, "GdprErrorDialog")) {
                                val bundle = Bundle()
                                bundle.putString("title", context.getString(2131951917))
                                bundle.putString("message", context.getString(2131951916))
                                bundle.putString("positive", context.getString(2131951645))
                                bundle.putString("negative", null)
                                val dialog = GdprErrorDialog()
                                dialog.arguments = bundle
                                dialog.showNow(fragmentManager, "GdprErrorDialog")
                            }
                        }
                        is TopUiState.ForcedUpdate<*> -> {
                            // Only the update dialogs are handled; activation is skipped, so the
                            // blocking overlay stays in place.
                            val top = state.data as TopMenu? ?: return@collect
                            handleUpdate(top.update)
                        }
                    }
                }
            }
        }

        // On every creation the stored score-game-list date is removed; a null context skips the
        // removal.
        val applicationContext = topActivityViewModel.preferenceStore.context as Context?
        applicationContext?.getSharedPreferences(
            "application_pref",
            Context.MODE_PRIVATE,
        )?.edit()?.remove("application_score_game_list_current_date")?.apply()

        // The listener wrappers receive this activity, so tab selection and icon taps are routed
        // back into its methods.
        binding.bottomNavigation.setOnItemSelectedListener(BottomNavigationListener(this))
        binding.leftIcon.setOnClickListener(NavButtonClickListener(this, 0))
        binding.rightIcon.setOnClickListener(ToolbarClickListener(this, 0))

        // The overlay blocks the screen until the first Success runs activation.
        this.showBlockingOverlay()
    }

    override fun onStart() {
        super.onStart()
        // Intentを常にクリア
        val intent = Intent()
        // The replacement intent has no action, data or extras, so anything reading getIntent()
        // afterwards finds no launch information.
        intent.replaceExtras(null as Bundle?)
        setIntent(intent)
        // onStart runs after every stop, so registration is guarded; onStop unregisters, and
        // events posted in between are missed unless sticky.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Asked on every start while the permission is missing, with request code 1.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    1,
                )
            }
        }
    }

    /**
     * Inner, so it can reach topViewModel; it is registered only on ProcessLifecycleOwner, which
     * makes the cast below valid.
     */
    inner class LifecycleStartObserver : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
            val processOwner = owner as ProcessLifecycleOwner
            // Each process start publishes the owner, and ownerData's observer in onCreate turns
            // that into a top API request.
            topViewModel.mutableOwnerData.value = processOwner
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        val intent = intent
        val appContext = applicationContext
        if (appContext != null && intent != null) {
            val uri = intent.data
            if (uri != null) {
                // The URI is passed to the Adjust SDK only when the current intent has data.
                Adjust.appWillOpenUrl(uri, appContext)
            }
        }
        val analyticsScreen = topViewModel.webViewInfo
        // On every resume the session is reset and the four tab links are registered before the
        // view is logged; this does nothing if webViewInfo is null.
        analyticsScreen?.run {
            resetSession()
            addLinkInModule("tabbar", "score", "0")
            addLinkInModule("tabbar", "news", "0")
            addLinkInModule("tabbar", "info", "0")
            addLinkInModule("tabbar", "setting", "0")
            logView()
        }

        // 設定状態のログは1日1回送信する
        val context = applicationContext
        val sender = CustomLogSender(context)
        // Dates are compared as yyyyMMdd integers, so any later calendar day is larger. The first
        // resume ever only stores today, so the first settings log is sent on a later day; a
        // non-numeric stored value throws NumberFormatException.
        if (Integer.parseInt(
                context.getSharedPreferences("application_pref", Context.MODE_PRIVATE)
                    .getString("application_info_send_date", "0"),
            ) == 0
        ) {
            val calendar = Calendar.getInstance()
            PreferencesHelper.putString(
                context,
                "application_info_send_date",
                Integer.parseInt(SimpleDateFormat("yyyyMMdd").format(calendar.time)).toString(),
            )
        } else {
            val sentDate = Integer.parseInt(
                context.getSharedPreferences("application_pref", Context.MODE_PRIVATE)
                    .getString("application_info_send_date", "0"),
            )
            val calendar = Calendar.getInstance()
            if (sentDate < Integer.parseInt(SimpleDateFormat("yyyyMMdd").format(calendar.time))) {
                val defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context)
                val params = HashMap<String, String?>()
                params["s_push"] = "on"
                // Team is logged as its raw string and the flags as LogValues.flagValue; a_alock
                // defaults to true when unset, while the other flags default to false.
                params["f_team"] = defaultPrefs.getString(context.getString(2131952118), "0")
                params["f_tframe"] = LogValues.flagValue(defaultPrefs.getBoolean(context.getString(2131952115), false))
                params["f_tfrm_f"] = LogValues.flagValue(defaultPrefs.getBoolean(context.getString(2131952102), false))
                val leagueKey = context.getString(2131952128)
                params["f_league"] = if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean(leagueKey, false)) "1" else "0"
                // The LinkedHashMap keeps topic order, and a logKey repeated in a later group
                // overwrites the earlier value; a null logKey makes !! throw.
                val groupParams = LinkedHashMap<String, String>()
                val groups = listOf<PushSettings>(
                    TeamSettingList(),
                    MlbSettingList(),
                    HsbSettingList(),
                    BaseballSettingList(),
                    EmptySettingList(),
                )
                for (group in groups) {
                    val groupPrefs = PreferenceManager.getDefaultSharedPreferences(context)
                    groupParams.putAll(
                        group.topics.map { item ->
                            item.logKey!! to LogValues.flagValue(groupPrefs.getBoolean(context.getString(item.prefKeyResId), false))
                        }.toMap(),
                    )
                }
                params.putAll(groupParams)
                params["fl_glive"] = LogValues.flagValue(FeatureFlags.isGliveEnabled(context))
                params["fl_univ"] = LogValues.flagValue(FeatureFlags.isUnivEnabled(context))
                params["a_alock"] = LogValues.flagValue(defaultPrefs.getBoolean(context.getString(2131952228), true))
                sender.logEvent("setting", params)
                // Storing today after sending limits the settings log to one per calendar day.
                val sentCalendar = Calendar.getInstance()
                PreferencesHelper.putString(
                    context,
                    "application_info_send_date",
                    Integer.parseInt(SimpleDateFormat("yyyyMMdd").format(sentCalendar.time)).toString(),
                )
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
    }

    override fun onDestroy() {
        // The process observer is removed before super.onDestroy, so a destroyed activity is not
        // kept by the process lifecycle.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(processStartObserver)
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the registration in onStart, so subscribers receive events only while the
        // activity is started.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe
    fun onChangeLoginStatus(event: BooleanFlag) {
        // The premium status is updated on every BooleanFlag event, whatever its value.
        YConnectHelper.updatePremiumStatus(applicationContext)
        // The toast and the refresh run only when signed in (YJLoginManager.n).
        if (YJLoginManager.n(applicationContext)) {
            Toast.makeText(applicationContext, getString(R.string.login_complete_toast), Toast.LENGTH_LONG).show()
            EventBus.getDefault().post(GameListRefreshEvent())
        }
    }

    // ダイアログ処理
    @Subscribe
    fun onDialogClickEvent(cancelEvent: CancelEvent) {
    }

    @Subscribe
    fun onDialogClickEvent(clickEvent: ClickEvent?) {
        // A null event is ignored.
        if (clickEvent == null) {
            return
        }
        // Tags match those passed to showNow; any other tag does nothing.
        when (clickEvent.tag) {
            "TopApiErrorDialog" -> {
                topViewModel.requestTopApi()
            }

            "GdprErrorDialog" -> {
                // The overlay is restored before the retry, so the next Success runs activation
                // again.
                showBlockingOverlay()
                topViewModel.requestTopApi()
            }

            "UpdateForceDialog" -> {
                // The overlay stays up and the activity stays open after the link is opened, so
                // the screen remains blocked.
                showBlockingOverlay()
                val uri = clickEvent.url
                if (!TextUtils.isEmpty(uri)) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                    startActivity(intent)
                }
                return
            }

            "UpdateLatestDialog" -> {
            }

            "UpdateCloseDialog" -> {
                val uri = clickEvent.url
                if (!TextUtils.isEmpty(uri)) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                    startActivity(intent)
                }
                // finishAffinity closes this activity and the others in its task after the link is
                // opened.
                finishAffinity()
                return
            }

            else -> {
            }
        }
    }

    @Subscribe
    fun onChangeLoginStatus(event: OnRequestUserInfo) {
        // Only a premium status change triggers a game list refresh.
        if (event.isPremiumStatusChange) {
            EventBus.getDefault().post(GameListRefreshEvent())
        }
    }

    @Subscribe
    fun shouldMoveSpnavi(event: ShouldMoveSpnavi) {
        // Opening the tab is handed to DeeplinkHelper with this activity and the event's tab id.
        DeeplinkHelper.openTab(this, event.tabId)
    }

    @Subscribe
    fun shouldShowSpnaviPromotionDialog(event: ShouldShowSpnaviPromotionDialog) {
        // The tab id picks the dialog subtype; any unlisted tab gets DefaultDialog.
        val dialogFragment: SpnaviPromotionDialog = when (event.tabId) {
            SpnaviDeeplinkDataStore.Tab.Id.MLB -> SpnaviPromotionDialog.MlbDialog()
            SpnaviDeeplinkDataStore.Tab.Id.HSB -> SpnaviPromotionDialog.HsbDialog()
            SpnaviDeeplinkDataStore.Tab.Id.BASEBALL_JAPAN -> SpnaviPromotionDialog.BaseballJapanDialog()
            SpnaviDeeplinkDataStore.Tab.Id.WBC -> SpnaviPromotionDialog.WbcDialog()
            else -> SpnaviPromotionDialog.DefaultDialog()
        }
        val bundle = Bundle()
        bundle.putString("params_url", event.url)
        dialogFragment.arguments = bundle

        // Shown with tag "c" and no showing check, so every event adds a new dialog.
        dialogFragment.show(supportFragmentManager, "c")
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
