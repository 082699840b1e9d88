/*
 * Shows a month-by-month game calendar in a ViewPager2, with a row of team cells for choosing
 * whose games to show. onCreate works out the pager and day-cell sizes from the screen, picks the
 * starting year-month and team in CalendarViewModel, and then collects calendarStateReader while
 * the activity is resumed. Each success rebuilds the pager adapter, chooses the page on first
 * load, refreshes the header and binds the team cells; an error opens a retry dialog. Page changes
 * are written back into the view model, whose pagePositionLiveData triggers refreshCalendarUi.
 * Between onStart and onStop, EventBus click events are logged, return a chosen date to the
 * caller, or retry the request.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.top

import app.analytics.screen.log
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import model.CalendarDayResIds
import state.ScheduleItems.ScheduleItem
import app.databinding.CalendarBinding
import app.dialog.BaseDialogFragment
import app.dialog.ClickEvent
import app.dialog.NonCancelableDialog
import events.LabelHolder
import events.NextMonthClickEvent
import events.PrevMonthClickEvent
import events.YearMonthDayParam
import app.textlive.binding.ImageBindingAdapters
import imageloader.ImageLoadCallback
import jp.co.weltalin.android.customlog.CustomLogEICookieManager
import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.Result
import jp.co.weltalin.android.sports.npb.textlive.SessionViewModel
import jp.co.weltalin.android.sports.npb.textlive.TextLiveCache
import jp.co.weltalin.android.sports.npb.textlive.TextLiveUtils
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.calendar.CalendarViewSizeData
import jp.co.weltalin.android.sports.npb.textlive.frontend.calendar.CalendarPagerAdapter as CalendarFragmentStateAdapter
import jp.co.weltalin.android.sports.npb.textlive.frontend.calendar.CalendarViewModel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.analytics.screen.CalendarScreen
import app.game.GameTeamOption
import app.tracking.CustomLogTracker
import app.tracking.EICookieListener
import app.util3.ContextColors
import app.util3.PrefsStore
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class CalendarActivity : AppCompatActivity() {
    /**
     * Public and lazy; reading value in onCreate creates the SessionViewModel so it can be added
     * as a lifecycle observer.
     */
    val viewModelLazy: Lazy<SessionViewModel> = viewModels()
    /**
     * Null until onCreate assigns it, so every logging call goes through ?.run and is skipped
     * while it is null.
     */
    private var analyticsTracker: CustomLogTracker? = null
    private lateinit var calendarViewModel: CalendarViewModel
    private lateinit var binding: CalendarBinding
    /**
     * Makes a cookie manager, attaches a listener to it, asks it to generate the cookie and then
     * logs a CalendarScreen view. It runs once in onCreate and again on every team click.
     */
    private fun initEiCookie() {
        val eicookieManager = CustomLogEICookieManager(this)
        val useridListener = EICookieListener(eicookieManager)
        eicookieManager.setCustomLogEICookieManagerListener(useridListener)
        eicookieManager.generateEICookie()
        log(CalendarScreen())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both view models observe this lifecycle, so they get the activity's lifecycle callbacks
        // from here on.
        lifecycle.addObserver(viewModelLazy.value)

        calendarViewModel = ViewModelProvider(this).get(CalendarViewModel::class.java)
        lifecycle.addObserver(calendarViewModel)
        val layoutInflater = layoutInflater
        binding = CalendarBinding.inflate(layoutInflater)
        binding.viewModel = calendarViewModel
        binding.lifecycleOwner = this
        setContentView(binding.root)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back)
            // NOTE: タイトルを事前に空で渡しておき、適切なタイトルが取れ次第refreshCalendarUi()で更新する
            actionBar.title = ""
        }

        calendarViewModel.run {
            val selectedMonth: String? =
                intent.getStringExtra("SCHEDULE_CURRENT_DATE")
            val intent = intent
            // Each bar height defaults to 0 when the caller passes no extra, which leaves more
            // height for the pager.
            val statusBarHeight =
                intent.getIntExtra("STATUS_BAR_HEIGHT", 0)
            val titleBarHeight =
                intent.getIntExtra("TITLE_BAR_HEIGHT", 0)
            val navigationBarHeight =
                intent.getIntExtra("NAVIGATION_BAR_HEIGHT", 0)
            val screenWidth: Int
            val screenHeight: Int
            val displaypoint = Point()
            // From API 30 the size comes from currentWindowMetrics; older versions use the
            // deprecated getRealSize on the default display.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                screenHeight = windowManager.currentWindowMetrics.bounds.height()
                screenWidth = windowManager.currentWindowMetrics.bounds.width()
            } else {
                windowManager.defaultDisplay.getRealSize(displaypoint)
                screenHeight = displaypoint.y
                screenWidth = displaypoint.x
            }
            val barHeightResource =
                resources.getIdentifier("bar_height", "dimen", packageName)
            val graphicSelectTeamHeightResource =
                resources.getIdentifier(
                    "calendar_select_team_height_default",
                    "dimen",
                    packageName
                )
            val weekTitleBarHeightResource =
                resources.getIdentifier(
                    "calendar_week_bar_height_default",
                    "dimen",
                    packageName
                )
            val barHeight = resources.getDimensionPixelSize(barHeightResource)
            val graphicSelectTeamHeight =
                resources.getDimensionPixelSize(graphicSelectTeamHeightResource)
            val weekTitleBarHeight =
                resources.getDimensionPixelSize(weekTitleBarHeightResource)
            // Pager height is the screen height minus every bar above and below the grid. Example:
            // 2400 − 80 status − 150 title − 120 bar − 60 week row − 200 team row − 130 navigation
            // = 1660.
            val heightOfPager =
                screenHeight - statusBarHeight - titleBarHeight - barHeight - weekTitleBarHeight - graphicSelectTeamHeight - navigationBarHeight
            // Integer division over a 6-row by 7-column grid. With the numbers above, 1660 / 6 =
            // 276 px per cell and 1080 / 7 = 154 px, so any remainder pixels are dropped.
            val calculatedViewHeight = heightOfPager / DAY_DISPLAY_COUNT_VERTICAL
            val calculatedViewWidth = screenWidth / DAY_DISPLAY_COUNT_HORIZONTAL
            val calendarViewSizeData = CalendarViewSizeData(
                heightOfPager, screenWidth, calculatedViewHeight, calculatedViewWidth
            )
            this.calendarViewSizeData = calendarViewSizeData
            genre = "npb"
            val calendar = Calendar.getInstance()
            // The extra is read as yyyyMMdd and only its year and month are kept. A missing extra
            // makes parse throw and an unparsable one makes it throw ParseException; both land in
            // the catch below.
            try {
                val sourceFormat: DateFormat = SimpleDateFormat("yyyyMMdd")

                // 初回起動時のみ、起動パラメータに指定された日付を基準にする
                val userTargetDate =
                    sourceFormat.parse(selectedMonth)
                calendar.time = userTargetDate
                // Calendar.MONTH is zero-based, hence + 1. For example, 20240315 becomes "202403".
                val userTargetMonth = String.format(
                    "%04d%02d",
                    calendar[Calendar.YEAR],
                    calendar[Calendar.MONTH] + 1
                )
                currentYm = userTargetMonth
            } catch (e: Exception) {
                // 日付が取れない場合は現在の年月を基準にする
                val todayMonth = String.format(
                    "%04d%02d",
                    calendar[Calendar.YEAR],
                    calendar[Calendar.MONTH] + 1
                )
                currentYm = todayMonth
            }
            // The stored team code becomes the selected team id; "0" is the value the rest of this
            // class treats as all games.
            val currentTeamId: String = PrefsStore.getStoredCode(
                getApplication<Application>().applicationContext
            )
            teamId = currentTeamId
            val myFavoriteTeamList: MutableList<GameTeamOption> =
                TextLiveCache.getInstance().featuredEntries
            val currentTeamIds: MutableList<String?> = ArrayList()
            // Gathers the teamId of every featured entry from the shared cache.
            for (myFavoriteTeamOption in myFavoriteTeamList) {
                currentTeamIds.add(myFavoriteTeamOption.teamId)
            }
            // When the stored team is one of the featured entries, the selection falls back to
            // "0", the all-games state.
            if (currentTeamIds.contains(teamId)) {
                teamId = "0"
            }
        }
        calendarViewModel.run {
            // カスタムログ用のデータセット
            val context: Context = applicationContext
            // The tracker's params map carries the page type and content type that are sent with
            // each later view and click log.
            val tracker = CustomLogTracker(context)
            val params = tracker.params
            params["pagetype"] = "schedule"
            params["conttype"] = "npb"

            // カスタムログ
            analyticsTracker = tracker

            // stateの変化を観察する、ライフサイクルに合わせて自動的に開始される
            lifecycleScope.launch {
                // Collection starts on each resume and is cancelled on pause, so state changes are
                // only applied to the UI while the activity is in the foreground.
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    calendarViewModel.calendarStateReader.collect {
                        when (it) {
                            is Result.Success -> {
                                // ViewPager2のインスタンスに新たなstateを読み込ませる
                                val calendarPagerAdapter =
                                    CalendarFragmentStateAdapter(this@CalendarActivity, calendarViewModel)
                                binding.viewPager.adapter = calendarPagerAdapter
                                (binding.viewPager.adapter as CalendarFragmentStateAdapter).notifyDataSetChanged()
                                // 画面起動時
                                if (calendarViewModel.autoRefresh) {
                                    // The flag is cleared at once, so only the first success picks
                                    // a page; later emissions keep whatever page the user is on.
                                    calendarViewModel.autoRefresh = false
                                    calendarViewModel.run {
                                        pageIndex = 0
                                        getCalendarData()?.months?.let {
                                            val lastIndex: Int = it.size - 1

                                            // 起動時に表示すべきページを探す
                                            it.forEachIndexed { index, calendarMonthData ->
                                                if (calendarMonthData.yearMonth == currentYm) {
                                                    // 月スケジュールリスト内に当月がある場合は、当月を表示する
                                                    pageIndex = index
                                                    currentPosition = index
                                                } else if ((lastIndex == index) && (calendarMonthData.yearMonth < currentYm)) {
                                                    // 当月が未来の場合は、取得した最新の月（最後のインデックス）を表示する
                                                    pageIndex = index
                                                }
                                            }
                                        }
                                    }
                                }
                                // 表示するページの切り替え
                                calendarViewModel.pagePositionLiveData.postValue(calendarViewModel.pageIndex)

                                // 初期表示時のUI更新
                                refreshCalendarUi(this@CalendarActivity)
                                // Highlights the all-games cell only when no specific team is
                                // selected; bindTeamCell does the same for each team cell.
                                if (teamId == "0") {
                                    // 全試合選択中時
                                    val currentTextColor = ContextCompat.getColor(
                                        this@CalendarActivity,
                                        R.color.main_text_fa
                                    )
                                    binding.textView2.setTextColor(currentTextColor)
                                    binding.textView2.setBackgroundResource(R.drawable.frame_team_selected)
                                    binding.calendarDay3.setBackgroundResource(
                                        R.drawable.btnbg_calendar_selectteam
                                    )
                                } else {
                                    val currentTextColor =
                                        ContextCompat.getColor(this@CalendarActivity, R.color.white)
                                    binding.textView2.setTextColor(currentTextColor)
                                    binding.textView2.setBackgroundResource(R.drawable.btnbg_clear)
                                    binding.calendarDay3.setBackgroundResource(R.drawable.btnbg_clear)
                                }
                                // The all-games cell is tagged "0", which matches the teamId value
                                // meaning no specific team.
                                binding.calendarDay3.tag = "0" // 0をtagにいれる

                                // チーム選択欄に表示チームを反映する
                                calendarViewModel.getCalendarData()?.schedule?.let {
                                    // Upper-row items fill slots starting at 1 (index 0 → slot 1).
                                    // Lower-row items start at DAY_DISPLAY_COUNT_HORIZONTAL (index
                                    // 0 → slot 7), and each slot's view ids come from
                                    // resIdsForMonth.
                                    it.upperItems?.forEachIndexed { index, scheduleItem ->
                                        bindTeamCell(
                                            CalendarViewModel.resIdsForMonth(
                                                index + 1
                                            ), scheduleItem
                                        )
                                    }
                                    it.lowerItems?.forEachIndexed { index, scheduleItem ->
                                        bindTeamCell(
                                            CalendarViewModel.resIdsForMonth(
                                                index + DAY_DISPLAY_COUNT_HORIZONTAL
                                            ), scheduleItem
                                        )
                                    }
                                }

                                // プログレスの消去
                                binding.header.contentFrame.visibility = View.GONE
                            }
                            is Result.IdleResult -> {
                                // プログレスの表示
                                binding.header.contentFrame.visibility = View.VISIBLE
                            }
                            is Result.Error -> {
                                // APIエラー時にダイアログを開く
                                // プログレスの消去
                                binding.header.contentFrame.visibility = View.GONE
                                // Repeated error emissions, for example after each resume, do not
                                // stack dialogs; a new one opens only when none with this tag is
                                // showing.
                                if (BaseDialogFragment.DialogHelper.isShowingByTag(
                                        supportFragmentManager,
                                        "CalendarApiErrorDialog"
                                    ).not()
                                ) {
                                    val arg = Bundle().apply {
                                        putString(
                                            "title",
                                            getString(R.string.dialog_title_error)
                                        )
                                        putString(
                                            "message",
                                            getString(R.string.dialog_text_alert_cancel)
                                        )

                                        putString(
                                            "positive",
                                            getString(R.string.dialog_button_retry)
                                        )
                                        // The null negative label leaves the dialog with only a
                                        // retry button. Its click comes back through
                                        // onDialogClickEvent under the same tag.
                                        putString(
                                            "negative",
                                            null
                                        )
                                    }
                                    val dialog = NonCancelableDialog().apply { arguments = arg }
                                    dialog.showNow(
                                        supportFragmentManager,
                                        "CalendarApiErrorDialog"
                                    )
                                }
                            }
                            else -> {}
                        }
                    }
                }
            }

            // LiveDataを利用して、CalendarViewModelが発生させるイベントだけをフックする
            pagePositionLiveData.observe(this@CalendarActivity, { refreshCalendarUi(this@CalendarActivity) })
        }
        // ページ遷移を監視し、ViewModelに生じたイベントの橋渡しを行う
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Keeps pageIndex in step with swipes and posts the position so the header title,
            // highlight and arrows follow the visible page.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                calendarViewModel.apply {
                    pageIndex = position
                    pagePositionLiveData.postValue(position)
                }

                // カスタムログで遷移先ページのリンク設定を行う
                analyticsTracker?.run {
                    // The session and links are reset before adding new ones, so links from the
                    // previous page are not carried into this page's view log.
                    resetSession()
                    clearLinks()
                    val moduleMth = "mth"
                    val moduleGmClnd = "gm_clnd"
                    val modulePickTeam = "team"

                    addLinkInModule(moduleMth, "past_mth", "0")
                    addLinkInModule(
                        moduleMth,
                        "next_mth",
                        "0"
                    )
                    addLinkInModule(moduleMth, "close", "0")

                    // リンクコードの導出（yearMonthから日数を取得する）
                    var maxNumOfCalendarDate = 0
                    // Derives the day count from the month title. "2024年02月" gives 29 links, dates
                    // 1 to 29. If the title does not parse, the maximum stays 0 and the 1..0 range
                    // adds no date links.
                    val sdf = SimpleDateFormat("yyyy年MM月")
                    var date: Date? = null
                    try {
                        date = sdf.parse(calendarViewModel.getMonthTitle())
                    } catch (e: ParseException) {
                        date = null
                    }
                    val cal = Calendar.getInstance()
                    if (date != null) {
                        cal.time = date
                        maxNumOfCalendarDate = cal.getActualMaximum(Calendar.DATE)
                    }
                    // 月の日数分のリンクコードを設定
                    for (i in FIRST_DAY_OF_MONTH..maxNumOfCalendarDate) {
                        addLinkInModule(moduleGmClnd, "date", i.toString())
                    }

                    // 表示チームを取得しリンクコードを設定
                    calendarViewModel.run {
                        getCalendarData()?.run {
                            schedule?.let { scheduleItems ->
                                // 全試合選択のリンクコードを設定
                                addLinkInModule(modulePickTeam, "0", "0")
                                // 表示チームのリンクコードを設定
                                scheduleItems.upperItems.forEach {
                                    addLinkInModule(modulePickTeam, it.teamId, "0")
                                }
                                scheduleItems.lowerItems.forEach {
                                    addLinkInModule(modulePickTeam, it.teamId, "0")
                                }
                            }
                        }
                    }
                    // ページビュー送信
                    logView()
                }
            }
        })
        // The request is made after the collector and observers are set up, and initEiCookie then
        // logs the screen view.
        calendarViewModel.requestCalendar()
        initEiCookie()
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws when the same subscriber is registered twice, so the check guards
        // against a second onStart without a matching onStop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        // Unregistering on stop means click events posted while the activity is stopped are not
        // delivered here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // finish() only schedules the close, so the close click is still logged after it and the
        // call still falls through to the superclass.
        if (item.itemId == android.R.id.home) {
            finish()

            // カスタムログ
            analyticsTracker?.run {
                logClickAt(
                    "mth",
                    "close",
                    "0"
                )
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Fills one team slot: it tags the cell with the team id, highlights it when it matches the
     * selected team, sets the name, and loads the logo with a callback that decides whether the
     * logo or the name text stays visible.
     */
    private fun bindTeamCell(ids: CalendarDayResIds, scheduleItem: ScheduleItem) {
        // teamCell
        val cell: FrameLayout = findViewById(ids.cellId)
        cell.tag = scheduleItem.teamId

        // logo
        val logo: ImageView = findViewById(ids.logoId)
        // teamName
        val name: TextView = findViewById<TextView>(ids.nameId)
        if (calendarViewModel.teamId == scheduleItem.teamId) {
            // 選択中のチーム
            name.setTextColor(ContextCompat.getColor(this, R.color.main_text_fa))
            name.setBackgroundResource(R.drawable.frame_team_selected)
            cell.setBackgroundResource(R.drawable.frame_team_selected)
        } else {
            name.setTextColor(ContextCompat.getColor(this, R.color.white))
            name.setBackgroundResource(R.drawable.btnbg_clear)
            cell.setBackgroundResource(R.drawable.btnbg_clear)
        }
        name.text = scheduleItem.teamName

        val logoLoadStateCallback = LoadStateCallback(logo, name)
        ImageBindingAdapters.loadImageInto(logo, scheduleItem.logoUrl, logoLoadStateCallback, null)
    }

    /**
     * Toggles between the logo and the text name: a loaded logo hides the name, while a failed
     * load hides the logo and shows the name as the fallback. textView may be null, in which case
     * only the logo changes.
     */
    class LoadStateCallback(
        private val imageView: ImageView,
        private val textView: TextView?
    ) : ImageLoadCallback {
        override fun onSuccess() {
            imageView.visibility = View.VISIBLE
            if (textView != null) {
                textView.visibility = View.GONE
            }
        }

        override fun onError() {
            imageView.visibility = View.GONE
            if (textView != null) {
                textView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only logs the previous-month click; the page change itself comes through onPageSelected.
     */
    @Subscribe
    fun onCalendarEventPrevMonthButtonClick(event: PrevMonthClickEvent) {
        // カスタムログ
        analyticsTracker?.run {
            logClickAt(
                "mth",
                "past_mth",
                "0"
            )
        }
    }

    @Subscribe
    fun onCalendarEventNextMonthButtonClick(event: NextMonthClickEvent) {
        // カスタムログ
        analyticsTracker?.run {
            logClickAt(
                "mth",
                "next_mth",
                "0"
            )
        }
    }

    /**
     * Logs the tapped date and returns it to the caller with RESULT_OK. The extras are the date
     * under CLICK_DATE_PAGE and the group "npb", after which the activity closes.
     */
    @Subscribe
    fun onCalendarEventDateClick(event: YearMonthDayParam) {
        // カスタムログ
        val date = event.yearMonthDay

        // カレンダー日付クリック
        analyticsTracker?.run {
            logClickAt("gm_clnd", "date", date)
        }

        val myIntent = Intent()
        val bundle = Bundle()
        bundle.putString("CLICK_DATE_PAGE", date)
        bundle.putString("CLICK_GROUP_PAGE", "npb")
        myIntent.putExtras(bundle)
        setResult(RESULT_OK, myIntent)
        finish()
    }

    /**
     * Runs initEiCookie again, which also logs a fresh screen view, before logging which team
     * label was clicked.
     */
    @Subscribe
    fun onCalendarTeamClickClick(event: LabelHolder) {
        initEiCookie()

        // カスタムログ
        analyticsTracker?.run {
            logClickAt(
                "team",
                event.label,
                "0"
            )
        }
    }

    /**
     * Only the API error dialog's tag triggers a reload; clicks from any other dialog are ignored.
     */
    @Subscribe
    fun onDialogClickEvent(event: ClickEvent) {
        when (event.tag) {
            "CalendarApiErrorDialog" -> {
                // 再読み込み処理
                calendarViewModel.requestCalendar()
            }
        }
    }

    companion object {
        /**
         * The grid is 6 rows of 7 days; these values split the pager size into cells and set where
         * the lower team row's slots start.
         */
        private const val DAY_DISPLAY_COUNT_VERTICAL = 6
        private const val DAY_DISPLAY_COUNT_HORIZONTAL = 7
        private const val FIRST_DAY_OF_MONTH = 1

        @JvmStatic
        fun refreshCalendarUi(activity: CalendarActivity) {
            val binding = activity.binding
            val calendarViewModel = activity.calendarViewModel
            val actionBar = activity.supportActionBar
            if (actionBar != null) {
                actionBar.title = calendarViewModel.getCalendarData()?.title ?: ""
            }
            binding.textView1.text = calendarViewModel.getMonthTitle()
            if (calendarViewModel.pageIndex == calendarViewModel.currentPosition) {
                val currentTextColor = ContextColors.getColorSafe(activity, R.color.main_text_fa)
                binding.textView1.setTextColor(currentTextColor)
            } else {
                val defaultTextColor = ContextColors.getColorSafe(activity, R.color.white)
                binding.textView1.setTextColor(defaultTextColor)
            }
            val calendarMonthCount: Int =
                calendarViewModel.getCalendarData()?.months?.size ?: 0
            // Previous is disabled on page 0. With 7 months, pages 1–6 enable it.
            binding.prevMonthView.isEnabled =
                (calendarViewModel.pageIndex != 0) && (calendarViewModel.pageIndex != calendarMonthCount)
            // Next is enabled only before the last page. With 7 months, page 6 disables it, and
            // with no months both arrows stay off.
            binding.nextMonthView.isEnabled =
                calendarViewModel.pageIndex < calendarMonthCount - 1

            // ViewPagerの表示を更新する
            binding.viewPager.setCurrentItem(calendarViewModel.pageIndex, false)
        }
    }
}
