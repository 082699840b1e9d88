/*
 * Runs the game detail screen: a tabbed ViewPager whose pages depend on the delivery type (inning,
 * at-bat or play-by-play), a score board view and a coach-mark overlay, all driven by the
 * GameDetailParam stored under "extra_param" in the arguments. onCreateView sizes the shared page
 * timestamps and registers the coach-mark handler with EventBus, then onViewCreated builds the
 * tabs and picks the first page. Each page selection updates the view model's foreground flag,
 * writes an action log, recolors the tabs, posts EventBus events and may start a three-minute
 * refresh timer. The timer lives in the companion object and is stopped in onPause, onStop and
 * onDetach. A page revisited more than a minute after its timestamp is refreshed at once.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.preference.PreferenceManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager

import java.util.Timer
import java.util.TimerTask

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import events.NameHolder
import events.LabelCodeHolder
import events.IndexHolder
import events.PlayerPosition
import app.tracking.EICookieListener
import app.util3.ContextColors
import app.analytics.screen.ScreenLog
import jp.co.weltalin.android.customlog.CustomLogEICookieManager
import jp.co.weltalin.android.sports.npb.textlive.DeliveryUtils
import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.SlidingTabLayout
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.GameDelivery
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.GameDetailParam
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.LiveStatus
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.CoachMarkRepository.Name
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase.ActionLogUseCase
import jp.co.weltalin.android.sports.npb.textlive.frontend.coach.GameLiveCoachFragment
import jp.co.weltalin.android.sports.npb.textlive.frontend.viewmodel.GameLiveViewModel

class GameDetailFragment : Fragment(), OnFragmentInteractionListener, DetailViewHost {
    companion object {
        /**
         * Shared by every instance and indexed by page position, where 0 means the page has not
         * been stamped yet. onCreateView replaces it with 1, 3 or 4 zeroed entries for inning,
         * at-bat and play-by-play deliveries, and keeps the previous array for any other delivery.
         */
        var pageTimestamps: LongArray = LongArray(4)
        /**
         * Only RefreshTimerHelper writes this, and its start() cancels the previous timer first,
         * so at most one timer is kept here.
         */
        var refreshTimer: Timer? = null
    }

    private var tabLayout: SlidingTabLayout? = null
    private var coachFragment: GameLiveCoachFragment? = null
    /**
     * Created in onCreateView, registered with EventBus there, and unregistered and cleared in
     * onDestroyView.
     */
    private var coachMarkTask: GameLiveCoachMarkHandler? = null
    /**
     * Stays null until onViewCreated runs with an activity, so the event handlers and onResume
     * return early before that.
     */
    var viewPager: ViewPager? = null
    private var listener: OnFragmentInteractionListener? = null
    private var scoreBoard: ScoreBoardView? = null
    private val viewModel: GameLiveViewModel by activityViewModels()
    private val logUseCase = ActionLogUseCase(ScreenLog())

    /**
     * Re-reads the arguments on every access, using the typed getParcelable overload on API 33 and
     * above. It returns null only when the key is absent; a present value is cast to
     * GameDetailParam without a check.
     */
    private val gameDetailParam: GameDetailParam?
        get() = arguments?.let {
            if (it.containsKey("extra_param")) {
                (if (Build.VERSION.SDK_INT >= 33) {
                    it.getParcelable("extra_param", GameDetailParam::class.java) as Parcelable?
                } else {
                    it.getParcelable<Parcelable>("extra_param")
                }) as GameDetailParam
            } else null
        }

    /**
     * Falls back to GameDelivery(0) when the parameter, its delivery or its type is missing.
     */
    private val delivery: GameDelivery
        get() = gameDetailParam?.delivery?.type?.let { GameDelivery(it) } ?: GameDelivery(0)

    private val isLive: Boolean
        get() = gameDetailParam?.isLive == true

    /**
     * This id, genreId and gameClassId fall back to "0", "" and 0, and all three are passed to
     * every logEvent call.
     */
    private val gameId: String
        get() = gameDetailParam?.gameId ?: "0"

    private val genreId: String
        get() = gameDetailParam?.genreId ?: ""

    private val gameClassId: Int
        get() = gameDetailParam?.gameClassId ?: 0

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host must implement OnFragmentInteractionListener. Otherwise attaching fails with a
        // ClassCastException carrying the context in its message.
        try {
            listener = context as OnFragmentInteractionListener?
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
    }

    /**
     * Forwards the alias to the fragment on the current page, found through the tag the adapter
     * recorded for that position. Nothing happens if the pager is missing, the adapter is another
     * type, no tag is stored, or the page is not an OnFragmentInteractionListener.
     */
    override fun onTextSelected(urlAlias: String) {
        val pager = viewPager ?: return
        try {
            (pager.adapter as? GameDetailPagerAdapter)
                ?.run {
                    val position = pager.currentItem
                    pageTags[position]?.let { fragmentManager.findFragmentByTag(it) }
                }?.let {
                    (it as? OnFragmentInteractionListener)?.onTextSelected(urlAlias)
                }
        } catch (e: Exception) {
            // Failures while forwarding to the current page are ignored.
        }
    }

    /**
     * Puts a new coach fragment into the coach layer container of the activity, replacing whatever
     * was there, and leaves it hidden until hide2 reveals it.
     */
    override fun show() {
        coachFragment = GameLiveCoachFragment()
        activity?.run {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_main_coach_layer, coachFragment!!)
                .hide(coachFragment!!)
                .commit()
        }
    }

    /**
     * Reveals the hidden coach fragment with the slide animations; it does nothing before show()
     * has run or after release() has cleared the reference.
     */
    override fun hide2() {
        activity?.run {
            coachFragment?.let {
                supportFragmentManager.beginTransaction().apply {
                    setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down)
                    show(it)
                }.commit()
            }
        }
    }

    /**
     * Hides the coach fragment with the same slide animations that hide2 uses to show it.
     */
    override fun refresh() {
        activity?.run {
            coachFragment?.let {
                supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down)
                    .hide(it)
                    .commit()
            }
        }
    }

    /**
     * The !! throws when the fragment is not attached, so callers must run while it has a context.
     */
    override fun getContext2(): Context = context!!

    /**
     * Only drops the reference; no transaction removes the coach fragment from the activity.
     */
    override fun release() {
        coachFragment = null
    }

    /**
     * Builds a fresh cookie manager for each call and gives it a listener wrapping that same
     * manager; it is skipped when detached. Every logEvent call in this class is preceded by one
     * of these calls.
     */
    private fun generateEiCookie() {
        context?.let {
            val cm = CustomLogEICookieManager(it)
            cm.setCustomLogEICookieManagerListener(EICookieListener(cm))
            cm.generateEICookie()
        }
    }

    /**
     * EventBus subscriber, active only between onStart and onStop. The LabelCodeHolder carries the
     * inning name together with the page index from before any page switch.
     */
    @Subscribe
    fun onClickScoreBoardInning(event: NameHolder) {
        if (null == viewPager) {
            return
        }
        EventBus.getDefault().post(
            LabelCodeHolder().apply {
                label = event.name
                code = viewPager!!.currentItem
            }
        )

        // For deliveries that are not inning-based, it jumps to the text page and then asks that
        // page to scroll to the tapped inning.
        if (!delivery.isInning()) {
            viewPager?.currentItem = DeliveryUtils.getTextPageType(delivery)
            if (null != viewPager && viewPager!!.currentItem == DeliveryUtils.getTextPageType(delivery)) {
                try {
                    (viewPager?.adapter?.instantiateItem(
                        viewPager!!,
                        viewPager!!.currentItem
                    ) as GameTextScrollInterface)
                        .onUrlSelected(event.name)
                } catch (e: ClassCastException) {
                    // The current page cannot scroll to the inning.
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The game parameter must be present from here on.
        gameDetailParam!!.status.id
        // Array sizes match the tab counts built in onViewCreated: for example, play-by-play gives
        // 4 slots for the text, home run, pitching and match info tabs. With a no-game status only
        // one tab exists, but the array keeps this size.
        if (delivery.isInning()) {
            pageTimestamps = LongArray(1)
            pageTimestamps[0] = 0L
        } else if (delivery.isAtBat()) {
            pageTimestamps = LongArray(3)
            pageTimestamps[0] = 0L
            pageTimestamps[1] = 0L
            pageTimestamps[2] = 0L
        } else if (delivery.isPBP()) {
            pageTimestamps = LongArray(4)
            pageTimestamps[0] = 0L
            pageTimestamps[1] = 0L
            pageTimestamps[2] = 0L
            pageTimestamps[3] = 0L
        }
        val rootView = inflater.inflate(R.layout.game_live_detail_fragment, container, false)

        // The cast throws if the layout's gl_scoreboard view is not a ScoreBoardView.
        scoreBoard = rootView.findViewById<View>(R.id.gl_scoreboard) as ScoreBoardView

        // The handler receives this fragment and whether the delivery is inning-based.
        coachMarkTask =
            GameLiveCoachMarkHandler(this@GameDetailFragment, gameDetailParam?.delivery?.isInning() == true)
        // show() runs first, so the hidden coach fragment already exists before the handler is
        // registered and the coach-mark event below is posted.
        show()
        if (!EventBus.getDefault().isRegistered(coachMarkTask!!)) {
            EventBus.getDefault().register(coachMarkTask!!)
        }
        val uniqueKey = Name.GAME_LIVE_ROOT.uniqueKey
        // A stored value of 1 under this key means coaching is done. Any other value, including
        // the default 0, posts a sticky event, which EventBus also keeps for subscribers
        // registered later.
        if (1 != PreferenceManager.getDefaultSharedPreferences(getContext2())
                .getInt("done_game_live_replay_coaching_v2_" + uniqueKey, 0)
        ) {
            EventBus.getDefault().postSticky(GameLiveCoachMarkEvent())
        }

        return rootView
    }

    /**
     * Unregisters the handler before dropping it and calls release() on its view, so no coach-mark
     * event reaches a handler whose view is gone.
     */
    override fun onDestroyView() {
        coachMarkTask?.let {
            if (EventBus.getDefault().isRegistered(it)) {
                EventBus.getDefault().unregister(it)
            }
            it.view.release()
        }
        coachMarkTask = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // stop() does nothing when no timer is running, so calling it from onDetach, onPause and
        // onStop in turn is harmless.
        RefreshTimerHelper.stop()
    }

    override fun onPause() {
        super.onPause()
        RefreshTimerHelper.stop()
    }

    /**
     * Restores what onPageSelected set up for the page that is still shown. Page 0 gets the same
     * two aliases forwarded again. The timer restarts on at-bat page 1 and on play-by-play pages 1
     * and 2. For every delivery, the score board and position are posted at the end.
     */
    override fun onResume() {
        super.onResume()

        val pager = viewPager ?: return
        val currentItem = pager.currentItem

        if (!delivery.isInning()) {
            if (delivery.isAtBat()) {
                when (currentItem) {
                    0 -> {
                        // The same pair of aliases, in the same order, is forwarded whenever page
                        // 0 is selected in onPageSelected.
                        onTextSelected("event_customLogger_tag")
                        onTextSelected(getString(R.string.game_match_analysis))
                    }

                    1 -> {
                        activity?.let { RefreshTimerHelper.start(it) }
                    }
                }
            } else if (delivery.isPBP()) {
                when (currentItem) {
                    0 -> {
                        onTextSelected("event_customLogger_tag")
                        onTextSelected(getString(R.string.game_match_analysis))
                    }

                    1, 2 -> {
                        activity?.let { RefreshTimerHelper.start(it) }
                    }
                }
            }
        }

        val entity = scoreBoard?.getScoreBoard()
        EventBus.getDefault().post(PlayerPosition().apply {
            player = entity
            position = currentItem
        })
    }

    override fun onStart() {
        super.onStart()

        // The isRegistered check is needed because EventBus throws when the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        RefreshTimerHelper.stop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without an activity the pager is never built and viewPager stays null.
        val activity = activity ?: return
        // Create an adapter that knows which fragment should be shown on each page
        val adapter = GameDetailPagerAdapter(activity.supportFragmentManager, gameDetailParam)
        val pageTitles = SparseArray<String>()
        DeliveryUtils.checkDeliveryType(delivery)
        // 文字速報タブは決めうちで先頭に追加
        pageTitles.append(0, getString(R.string.tab_text_live))
        // A no-game status leaves only the text tab. Otherwise inning deliveries get 1 tab, at-bat
        // 3 and play-by-play 4, keyed by page position.
        if (gameDetailParam?.status?.isNoGame() != true) {
            if (!delivery.isInning()) {
                if (delivery.isAtBat()) {
                    pageTitles.append(1, getString(R.string.game_pitching_analysis))
                    pageTitles.append(2, getString(R.string.game_match_info))
                } else if (delivery.isPBP()) {
                    pageTitles.append(1, getString(R.string.game_homeruns))
                    pageTitles.append(2, getString(R.string.game_pitching_analysis))
                    pageTitles.append(3, getString(R.string.game_match_info))
                }
            }
        }
        adapter.pageTitles = pageTitles

        // Set up the ViewPager with the adapter.
        viewPager = view.findViewById(R.id.game_detail_viewpager)
        viewPager?.adapter = adapter

        tabLayout = view.findViewById(R.id.game_detail_tab)
        tabLayout?.customTabLayoutId = R.layout.sports_common_textlive_tab_indicator_item
        tabLayout?.customTabTextViewId = R.id.textlive_tab_item
        tabLayout?.setViewPager(viewPager)
        // Every position gets the same indicator and divider colors.
        tabLayout?.setCustomTabColorizer(object : SlidingTabLayout.TabColorizer {
            override fun getIndicatorColor(position: Int): Int {
                return ContextColors.getColorSafe(context, R.color.sports_common_live_ff6600)
            }

            override fun getDividerColor(position: Int): Int {
                return ContextColors.getColorSafe(context, R.color.sports_common_textlive_divider_black)
            }
        })
        tabLayout?.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                val context = context ?: return
                val pager = viewPager ?: return
                // A page counts as overdue only if it has a stamp and that stamp is more than
                // 60,000 ms old. For example, a page stamped at t and reselected at t+61 s is
                // refreshed, but one reselected at t+30 s is not.
                val lastTimestamp = pageTimestamps[position]
                var isOverdue = false
                if (lastTimestamp != 0L && System.currentTimeMillis() - lastTimestamp > 1000 * 60) {
                    refreshCurrentTab()
                    isOverdue = true
                }

                // The timer is stopped on every selection, and only the branches below that call
                // start() turn it back on.
                RefreshTimerHelper.stop()

                // Page 0 always sets foreground true, forwards the two aliases and logs event 1.
                // The other pages log their own event code, and most of them skip the log when the
                // page was just refreshed as overdue.
                if (delivery.isInning()) {
                    when (position) {
                        0 -> {
                            viewModel.onForegroundChanged(true)
                            onTextSelected("event_customLogger_tag")
                            onTextSelected(getString(R.string.game_match_analysis))

                            generateEiCookie()
                            logUseCase.logEvent(
                                1,
                                gameClassId,
                                gameId,
                                genreId
                            )
                        }
                    }
                } else if (delivery.isAtBat()) {
                    when (position) {
                        0 -> {
                            viewModel.onForegroundChanged(true)
                            onTextSelected("event_customLogger_tag")
                            onTextSelected(getString(R.string.game_match_analysis))

                            generateEiCookie()
                            logUseCase.logEvent(
                                1,
                                gameClassId,
                                gameId,
                                genreId
                            )
                        }

                        1 -> {
                            viewModel.onForegroundChanged(true)
                            if (!isOverdue) {
                                generateEiCookie()
                                logUseCase.logEvent(
                                    3,
                                    gameClassId,
                                    gameId,
                                    genreId
                                )
                            }
                            this@GameDetailFragment.activity?.let { RefreshTimerHelper.start(it) }
                        }

                        2 -> {
                            viewModel.onForegroundChanged(true)
                            if (!isOverdue) {
                                generateEiCookie()
                                logUseCase.logEvent(
                                    4,
                                    gameClassId,
                                    gameId,
                                    genreId
                                )
                            }
                        }
                    }
                } else if (delivery.isPBP()) {
                    when (position) {
                        0 -> {
                            viewModel.onForegroundChanged(true)
                            onTextSelected("event_customLogger_tag")
                            onTextSelected(getString(R.string.game_match_analysis))

                            generateEiCookie()
                            logUseCase.logEvent(
                                1,
                                gameClassId,
                                gameId,
                                genreId
                            )
                        }

                        1 -> {
                            // This is the only branch that sets foreground to false and the only
                            // one in this listener that stamps a page. It logs event 2 even when
                            // the page is overdue, so other pages are stamped only by
                            // onViewCreated.
                            viewModel.onForegroundChanged(false)
                            pageTimestamps[pager.currentItem] = System.currentTimeMillis()
                            generateEiCookie()
                            logUseCase.logEvent(
                                2,
                                gameClassId,
                                gameId,
                                genreId
                            )
                            this@GameDetailFragment.activity?.let { RefreshTimerHelper.start(it) }
                        }

                        2 -> {
                            viewModel.onForegroundChanged(true)
                            if (!isOverdue) {
                                generateEiCookie()
                                logUseCase.logEvent(
                                    3,
                                    gameClassId,
                                    gameId,
                                    genreId
                                )
                            }
                            this@GameDetailFragment.activity?.let { RefreshTimerHelper.start(it) }
                        }

                        3 -> {
                            viewModel.onForegroundChanged(true)
                            if (!isOverdue) {
                                generateEiCookie()
                                logUseCase.logEvent(
                                    4,
                                    gameClassId,
                                    gameId,
                                    genreId
                                )
                            }
                        }
                    }
                }

                // update text color selected
                val viewGroup = tabLayout?.rootView
                // Every tab's text is first reset to gray and the selected one is then made
                // orange. Tabs are found by the tag "game_detail_tab_view_tag_<index>", and a tab
                // without that tag is skipped.
                val count = pager.adapter?.count ?: 0
                for (i in 0 until count) {
                    viewGroup?.findViewWithTag<TextView>("game_detail_tab_view_tag_$i")
                        ?.setTextColor(
                            ContextCompat.getColor(
                                context, R.color.sports_common_textlive_gray_text
                            )
                        )
                }
                viewGroup?.findViewWithTag<TextView>("game_detail_tab_view_tag_$position")
                    ?.setTextColor(
                        ContextCompat.getColor(
                            context, R.color.sports_common_live_ff6600
                        )
                    )

                // IndexHolder is posted before PlayerPosition, which carries the current score
                // board together with the new position.
                EventBus.getDefault().post(IndexHolder().apply { index = position })
                val player = scoreBoard?.getScoreBoard()

                EventBus.getDefault().post(PlayerPosition().apply {
                    this.player = player
                    this.position = position
                })
            }

        })

        // For live deliveries that are neither inning nor at-bat, the view opens on the live page.
        // onPageSelected logs when the page actually changes, so event 2 is logged here only when
        // the pager was already on that page.
        if (isLive && !delivery.isInning() && !delivery.isAtBat()) {
            val position = DeliveryUtils.getLivePageTypeIndex(delivery)
            val pageChanged = viewPager?.currentItem != position
            viewPager?.currentItem = position
            if (!pageChanged) {
                generateEiCookie()
                logUseCase.logEvent(
                    2,
                    gameClassId,
                    gameId,
                    genreId
                )
            }
            pageTimestamps[position] = System.currentTimeMillis()
        } else if (isLive && delivery.isAtBat()) {
            val position = DeliveryUtils.getLivePageTypeIndex(delivery)
            val pageChanged = viewPager?.currentItem != position
            viewPager?.currentItem = position
            if (!pageChanged) {
                generateEiCookie()
                logUseCase.logEvent(
                    3,
                    gameClassId,
                    gameId,
                    genreId
                )
            }
            pageTimestamps[position] =
                System.currentTimeMillis()
        } else {
            context?.let {
                tabLayout?.rootView?.findViewWithTag<TextView>("game_detail_tab_view_tag_0")?.run {
                    this.setTextColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.sports_common_live_ff6600
                        )
                    )
                }
            }
            generateEiCookie()
            logUseCase.logEvent(
                1, gameClassId, gameId, genreId
            )
            onTextSelected("event_customLogger_tag")
            DeliveryUtils.checkDeliveryType(delivery)
            pageTimestamps[0] =
                System.currentTimeMillis()
        }
        // Home team's short name comes first, then the visitor's; each falls back to an empty
        // string.
        scoreBoard?.setTeamNames(
            gameDetailParam?.homeTeamParam?.minName ?: "",
            gameDetailParam?.visitorTeamParam?.minName ?: ""
        )

        // When coaching is not done and the handler's enabled flag is false, hide2 is called on
        // the handler's view.
        coachMarkTask?.run {
            val host = this.view
            val uniqueKey = Name.GAME_LIVE_ROOT.uniqueKey
            if (1 != PreferenceManager.getDefaultSharedPreferences(host.getContext2())
                    .getInt("done_game_live_replay_coaching_v2_" + uniqueKey, 0) && !enabled
            ) {
                host.hide2()
            }
        }

        // Data without a match is skipped. The current value is also applied at once, so the score
        // board is filled without waiting for a change.
        viewModel.getGameLiveData().observe(viewLifecycleOwner) {
            if (it != null && it.match != null) {
                this.update(it)
            }
        }
        viewModel.getGameLiveData().value?.let {
            if (it != null && it.match != null) {
                this.update(it)
            }
        }
    }

    /**
     * Only deliveries that are neither inning nor at-bat are refreshed, and page 1 is skipped. The
     * return inside run leaves this whole method. For example, a play-by-play page 2 reselected
     * after more than a minute gets onRefresh, and page 1 does not.
     */
    private fun refreshCurrentTab() {
        if (delivery.isInning()) return
        if (delivery.isAtBat()) return
        viewPager?.run {
            val currentItem = this.currentItem
            DeliveryUtils.checkLivePageSupported(delivery)
            if (currentItem == 1) return
        }
        // Only a page that implements SwipeRefreshLayout.OnRefreshListener is refreshed; any other
        // page is left as it is.
        try {
            viewPager?.run {
                (this.adapter?.instantiateItem(this, this.currentItem)
                        as? SwipeRefreshLayout.OnRefreshListener)
                    ?.onRefresh()
            }
        } catch (e: ClassCastException) {
            // The current page cannot be refreshed.
        }

    }

    /**
     * Refreshes the current page when it supports refreshing.
     */
    fun reload() {
        // Unlike refreshCurrentTab, this applies to any delivery and any page. RefreshTask calls
        // it every three minutes.
        viewPager?.run {
            (this.adapter?.instantiateItem(this, this.currentItem)
                    as? SwipeRefreshLayout.OnRefreshListener)
                ?.onRefresh()
        }
    }

    /**
     * The score board is updated only when the data has one, using the same inning flag that the
     * coach-mark handler receives.
     */
    fun update(data: LiveStatus) {
        data.match?.scoreBoard?.let {
            scoreBoard?.updateScoreBoard(it, gameDetailParam?.delivery?.isInning() == true)
        }
    }

    /**
     * start() cancels any running timer, then schedules a task that first runs after 180,000 ms
     * and repeats every 180,000 ms on the Timer's own thread.
     */
    object RefreshTimerHelper {
        fun start(activity: FragmentActivity) {
            stop()
            refreshTimer = Timer()
            val task = RefreshTask(activity)
            refreshTimer?.schedule(task, 1000 * 60 * 3L, 1000 * 60 * 3L)
        }

        /**
         * Cancels and clears the shared timer. When none is running it does nothing.
         */
        fun stop() {
            refreshTimer?.run {
                cancel()
                refreshTimer = null
            }
        }
    }

    /**
     * Looks up the fragment by the tag "GameDetailFragment" in the activity's
     * supportFragmentManager on each run. Nothing happens if the context is not a FragmentActivity
     * or no fragment has that tag.
     */
    class RefreshTask(val context: Context) : TimerTask() {
        companion object {
            const val CODE = 0
        }

        /**
         * Bound to the main looper when the task is built, so the reload posted from the timer
         * thread runs on the UI thread.
         */
        private val handler = Handler(Looper.getMainLooper())

        override fun run() {
            handler.post {
                ((context as? FragmentActivity)?.supportFragmentManager
                    ?.findFragmentByTag("GameDetailFragment") as? GameDetailFragment)?.reload()
            }
        }
    }
}
