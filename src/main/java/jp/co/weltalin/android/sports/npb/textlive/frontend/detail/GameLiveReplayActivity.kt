/*
 * Shows a game's plays as a replay, one play per pager page, with a score board and previous and
 * next buttons. onCreate shows a progress overlay and a one-page placeholder pager, then asks
 * ReplayFetcher for the replay. The result comes back through EventBus: a LiveModelHolder installs
 * the real pager and the ReplayDetailCursor, and a LoadFailedEvent opens a retry dialog. The
 * cursor's currentIndex is shared by the pager, the score-board inning taps and updateReplayView,
 * which sets the nav buttons and logs a view for the current play. Events are received only
 * between onStart and onStop, so a fetch still pending at onStop is posted again on the next
 * onStart.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

import app.analytics.screen.ScreenLog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import app.databinding.GameDetailBinding
import events.AlertNegativeEvent
import events.AlertPositiveEvent
import events.LiveModelHolder
import events.LoadFailedEvent
import events.LongClickEvent
import events.NameHolder
import events.OpenWebUrl
import events.SelectContent
import jp.co.weltalin.android.customlog.CustomLogEICookieManager
import jp.co.weltalin.android.sports.npb.textlive.NavButtonClickListener
import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.TextLiveTopActivity
import jp.co.weltalin.android.sports.npb.textlive.ToolbarClickListener
import jp.co.weltalin.android.sports.npb.textlive.TouchSink
import jp.co.weltalin.android.sports.npb.textlive.YJSNPBLWebViewActivity
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.GameDetailParam
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.BattingResultType
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.GameLiveReplayDetail
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.LatestInformation
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.ReplayDetailCursor
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.CoachMarkRepository
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.ReplayFetcher
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase.SendEventUseCase
import jp.co.weltalin.android.sports.npb.textlive.frontend.coach.MultiPhaseCoachList
import jp.co.weltalin.android.sports.npb.textlive.frontend.commom.ui.AlertDialogFragment
import jp.co.weltalin.android.sports.npb.textlive.frontend.commom.ui.CommonWebView
import jp.co.weltalin.android.sports.npb.textlive.frontend.commom.ui.LongPressTouchListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.tracking.CustomLogBuilder
import app.tracking.EICookieListener

/**
 * Implements DetailViewCallbacks for the coach-mark phases: showPhase binds a phase to the header
 * and dismiss hides the header.
 */
class GameLiveReplayActivity : TextLiveTopActivity(), DetailViewCallbacks {

    lateinit var binding: GameDetailBinding
    lateinit var presenter: GameDetailActivityPresenter
    /**
     * Set from the intent in onCreate and changed by SelectContent events; every pager adapter
     * built here is given this value.
     */
    lateinit var currentSelectContent: SelectContentView.Selectable
    lateinit var webView: CommonWebView
    /**
     * Null until the first successful load; onSuccessLoadData, the inning taps and
     * updateReplayView all read or move its currentIndex.
     */
    var replayCursor: ReplayDetailCursor? = null
    /**
     * Written in onStop, then read and cleared in onStart.
     */
    private var refetchOnStart = false

    private val viewModel: GameLiveReplayViewModel by viewModels()
    /**
     * Returns the application context, not the activity, so the coach-mark preference lookup uses
     * it.
     */
    override fun getContext(): Context = applicationContext
    lateinit var customLogger: CustomLogBuilder
    lateinit var ualUseCase: SendEventUseCase

    /**
     * Priority 1 runs this before subscribers of the default priority 0, and the cancel at the end
     * keeps the SelectContent from reaching them.
     */
    @Subscribe(priority = 1)
    fun changeSelectedContent(event: SelectContent) {
        currentSelectContent = event.selected

        // 表示の切り替え
        (binding.pager.adapter as? GameLiveReplayPagerAdapter)?.let {
            it.selectData = currentSelectContent
            it.notifyDataSetChanged()
        }

        // 切り替えボタンをタップしたタイミング
        customLogger.logClickAt(
            "re_ball",
            if (currentSelectContent == SelectContentView.Selectable.COMBINATION_OF_PITCH) "pit_mod" else "run_mod",
            "0"
        )
        // cancelEventDelivery works only from a subscriber running on the posting thread during
        // delivery, which is EventBus's default thread mode used here.
        EventBus.getDefault().cancelEventDelivery(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.game_detail)
        val param = readGameDetailParam()
        customLogger = CustomLogBuilder(applicationContext).apply {
            pageParams["pagetype"] = "replay"
            pageParams["conttype"] = param.adType
        }
        ualUseCase = SendEventUseCase(ScreenLog())
        // The overlay stays up until onSuccessLoadData hides it, and onStop reads its visibility
        // to tell whether a fetch is still pending.
        binding.progressBarBinding.contentFrame.visibility = View.VISIBLE

        // The cast throws if the extra is missing or not a Selectable. API 33 added the typed
        // getSerializableExtra, and older releases use the deprecated untyped one.
        currentSelectContent = (if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("selected_content", SelectContentView.Selectable::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("selected_content")
        }) as SelectContentView.Selectable
        // A single placeholder play with ids "0" and no hit gives the pager a page before the
        // fetch returns; onSuccessLoadData swaps in a new adapter once real plays arrive.
        val pagerAdapter = GameLiveReplayPagerAdapter(
            supportFragmentManager,
            listOf(
                GameLiveReplayDetail(
                    "0",
                    "0",
                    LatestInformation(
                        result = "",
                        resultType = BattingResultType.NO_HIT
                    ),
                    null, null, null, null, null, null, null
                )
            ),
            currentSelectContent
        )
        binding.pager.adapter = pagerAdapter
        // Starts the load. Its outcome arrives as LiveModelHolder or LoadFailedEvent, which reach
        // this activity only after onStart has registered it with EventBus.
        ReplayFetcher.fetchReplay(
            readGameDetailParam().genreId,
            readGameDetailParam().gameId,
            readGameDetailParam().homeTeamParam,
            readGameDetailParam().visitorTeamParam
        )

        // Both nav buttons start in the disabled style because no cursor exists yet;
        // updateReplayView later enables them according to the cursor position.
        binding.gameLiveReplayNavigationPrevious.setOnTouchListener(
            LongPressTouchListener(
                GameLiveReplayPrevClickListener(
                    this
                )
            )
        )
        setDisabledStyle(binding.gameLiveReplayNavigationPrevious)
        binding.gameLiveReplayNavigationNext.setOnTouchListener(
            LongPressTouchListener(
                NavButtonClickListener(this, 1)

            )
        )
        setDisabledStyle(binding.gameLiveReplayNavigationNext)

        binding.logoView.setOnClickListener(ToolbarClickListener(this, 1))

        applyKeepScreenOnSetting()
        requestEiCookie()
        ualUseCase.postEvent(
            number = readGameDetailParam().gameClassId,
            gameId = readGameDetailParam().gameId,
            genreId = readGameDetailParam().genreId
        )

        presenter = GameDetailActivityPresenter(this)
        val name = CoachMarkRepository.Name.GAME_LIVE_REPLAY
        // コーチマークをまだ表示していない場合のみ表示する
        if (1 != PreferenceManager.getDefaultSharedPreferences(getContext())
                .getInt("done_game_live_replay_coaching_v2_" + name.uniqueKey, 0)
        ) {
            setupCoachOverlay()
            showCoachOverlay()
            presenter.coachState.advance()
        }

        // The view model observes the activity lifecycle, and each ad result it posts is bound to
        // the ad view.
        lifecycle.addObserver(viewModel)
        viewModel.adResults.observe(this) {
            binding.adView.bindResult(it)
        }

        // webView must exist before onResume and onPause, which call its timer methods.
        if (!this::webView.isInitialized) {
            webView = CommonWebView(this)
        }
    }

    /**
     * Used for both nav buttons. It clears isClickable and tints the text and each non-null
     * compound drawable with text3. SRC_IN keeps each drawable's shape and replaces its colors.
     */
    fun setDisabledStyle(textView: TextView) {
        textView.isClickable = false
        textView.setBackgroundResource(R.drawable.live_replay_button_bg_disabled)
        textView.setTextColor(ContextCompat.getColor(applicationContext, R.color.text3))
        for (index in textView.compoundDrawables.filterNotNull()) {
            index.colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(
                    textView.context,
                    R.color.text3
                ), PorterDuff.Mode.SRC_IN
            )
        }
    }

    fun requestEiCookie() {
        // Inside apply, this is the CustomLogEICookieManager, so EICookieListener is built around
        // the manager and not the activity. generateEICookie runs only after the listener is set.
        CustomLogEICookieManager(this).apply {
            setCustomLogEICookieManagerListener(EICookieListener(this))
        }.also {
            it.generateEICookie()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ad measurement is finished after super.onDestroy has run.
        binding.adView.finishMeasurement()
    }

    override fun showPhase(stateVisibility: MultiPhaseCoachList.CoachMultiPhase) {
        binding.headerBinding.setCoachInfo(stateVisibility)
    }

    /**
     * Reads the param afresh from the intent on every call. The cast throws when the extra is
     * missing or null, so every caller relies on an intent from create carrying a non-null param.
     */
    fun readGameDetailParam(): GameDetailParam {
        val parcelable = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("game_detail_param", GameDetailParam::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("game_detail_param")
        }
        return parcelable as GameDetailParam
    }

    fun setupCoachOverlay() {
        // TouchSink(1) becomes the header's touch listener, and each header click advances the
        // presenter's coach state.
        binding.headerBinding.root.setOnTouchListener(TouchSink(1))
        binding.headerBinding.setClickListener { presenter.coachState.advance() }
    }

    fun showCoachOverlay() {
        binding.headerBinding.root.visibility = View.VISIBLE
    }

    override fun dismiss() {
        binding.headerBinding.root.visibility = View.GONE
    }

    /**
     * isDisabled true reuses setDisabledStyle. False restores clickability, the enabled
     * background, white text and a white tint on the drawables.
     */
    fun updateNavButton(view: TextView, isDisabled: Boolean) {
        if (isDisabled) {
            setDisabledStyle(view)
        } else {
            view.isClickable = true
            view.setBackgroundResource(R.drawable.live_replay_bg)
            view.setTextColor(Color.WHITE)
            for (drawable in view.compoundDrawables.filterNotNull()) {
                drawable.colorFilter = PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            }
        }
    }

    fun updateReplayView(replayDetail: GameLiveReplayDetail?) {
        // A null play, such as getOrNull returns for an index outside the list, leaves everything
        // unchanged, including the nav buttons and logging.
        if (replayDetail == null) {
            return
        }
        with(binding.scoreBoard) {
            val s = replayDetail.inningId
            highlightInning(binding.gameDetailScoreBoardInningScoreHome, s)
            highlightInning(binding.gameDetailScoreBoardInningScoreVisitor, s)
            binding.status?.let {
                // notes hold inning numbers ("5"); scrollToInning takes ids with the half digit ("50"), as s is.
                binding.scoreBoard.scrollToInning(it.notes.last() + "0", s)
            }
        }

        replayCursor?.let {
            val currentIndex = it.currentIndex
            // Example: with 30 plays at currentIndex 0, previous is disabled and next enabled; at
            // index 29 next is disabled and previous enabled.
            updateNavButton(binding.gameLiveReplayNavigationPrevious, currentIndex == 0)
            updateNavButton(binding.gameLiveReplayNavigationNext, it.currentIndex == it.replayDetails.lastIndex)

            // Each view log starts a fresh session and registers the links on screen: the replay
            // link, one re_ibd link per score-board note and four re_ball links. The links are
            // then cleared so the next call starts empty.
            with(customLogger) {
                resetSession()
                addLinkInModule("replay", "cls", "0")
            }
            it.scoreBoard.notes.forEach {
                val value = it
                customLogger.addLinkInModule("re_ibd", "_", value)
            }
            customLogger.addLinkInModule("re_ball", "run_mod", "0")
            customLogger.addLinkInModule("re_ball", "pit_mod", "0")
            customLogger.addLinkInModule("re_ball", "prebatt", "0")
            customLogger.addLinkInModule("re_ball", "nextbatt", "0")
            customLogger.logView()
            customLogger.clearLinks()
        }
    }

    @Subscribe
    fun onStartModalWebViewActivity(event: OpenWebUrl) {
        // The page opens through YJSNPBLWebViewActivity.openUrl with the activity's
        // resultLauncher.
        YJSNPBLWebViewActivity.openUrl(this, event.url, resultLauncher)
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered checks keep register and unregister from running twice for this
        // activity.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // A fetch still loading when the activity stopped is posted again, since its result
        // could not be delivered here.
        if (refetchOnStart) {
            refetchOnStart = false
            ReplayFetcher.fetchReplay(
                readGameDetailParam().genreId,
                readGameDetailParam().gameId,
                readGameDetailParam().homeTeamParam,
                readGameDetailParam().visitorTeamParam
            )
        }
    }

    override fun onStop() {
        super.onStop()
        // A refetch is marked only while the progress overlay is still up and no failure dialog
        // with this activity's tag is present. With the dialog present, its retry path starts the
        // next fetch.
        refetchOnStart = binding.progressBarBinding.contentFrame.visibility == View.VISIBLE &&
            supportFragmentManager.findFragmentByTag("GameLiveReplayActivity") == null
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onPause() {
        super.onPause()
        webView.pauseTimers()
    }

    override fun onResume() {
        super.onResume()
        webView.resumeTimers()
    }

    // The binding's names for the previous and next navigation buttons.
    private val GameDetailBinding.gameLiveReplayNavigationPrevious get() = titleView
    private val GameDetailBinding.gameLiveReplayNavigationNext get() = statusView

    companion object {
        const val ZERO_VALUE = 0

        /**
         * Packs both extras that onCreate casts back: the selection is read with
         * getSerializableExtra and the param with getParcelableExtra.
         */
        fun create(
            context: Context?,
            gameDetailParam: GameDetailParam?,
            selected: SelectContentView.Selectable
        ): Intent {
            return Intent(context, GameLiveReplayActivity::class.java).apply {
                putExtra("game_detail_param", gameDetailParam)
                putExtra("selected_content", selected)
            }
        }
    }

    @Subscribe
    fun onSuccessLoadData(modelHolder: LiveModelHolder) {
        // The cursor is replaced on every load. A null model leaves the pager as it was but still
        // hides the progress overlay.
        replayCursor = modelHolder.model
        replayCursor?.let {
            val readGameDetailParam = readGameDetailParam()

            binding.scoreBoard.updateScoreBoard(
                it.scoreBoard,
                readGameDetailParam.delivery.isInning()
            )
            it.replayDetails.let { data ->
                if (data.isNotEmpty()) {
                    val pagerAdapter =
                        GameLiveReplayPagerAdapter(
                            supportFragmentManager,
                            data,
                            currentSelectContent
                        )
                    binding.pager.adapter = pagerAdapter
                    binding.pager.currentItem = it.currentIndex
                    updateReplayView(data.getOrNull(it.currentIndex))
                    binding.pager.addOnPageChangeListener(GameLiveReplayPageChangeListener(this))
                }
            }
        }
        // Hiding the overlay also tells onStop that no fetch is pending.
        binding.progressBarBinding.contentFrame.visibility = View.GONE
    }

    @Subscribe
    fun onFailedLoadData(loadFailedEvent: LoadFailedEvent) {
        // The dialog tag is the one onStop looks up, so a failure dialog on screen keeps onStart
        // from refetching on its own.
        AlertDialogFragment.AlertDialogFactory.newInstance(
            getString(R.string.text_live_title),
            getString(R.string.error_retry),
            getString(R.string.text_live_common_error_retry_button),
            getString(R.string.text_live_common_error_finish_button)
        ).show(supportFragmentManager, "GameLiveReplayActivity")
    }

    /**
     * エラーダイアログの終了ボタンで画面を閉じる
     */
    @Subscribe
    fun onClickAlertDialogNegativeButton(negative: AlertNegativeEvent) {
        finish()
    }

    @Subscribe
    fun onClickAlertDialogPositiveButton(positive: AlertPositiveEvent) {
        // The overlay is shown again so that onStop marks this retry for a refetch if the activity
        // stops before the retry returns.
        binding.progressBarBinding.contentFrame.visibility = View.VISIBLE
        ReplayFetcher.fetchReplay(
            readGameDetailParam().genreId,
            readGameDetailParam().gameId,
            readGameDetailParam().homeTeamParam,
            readGameDetailParam().visitorTeamParam
        )
    }

    @Subscribe
    fun onLongClick(longClickEvent: LongClickEvent) {
        // Each long-click event logs a "replay" event with hold set to true.
        customLogger.logEvent("replay", mapOf("hold" to "true"))
    }

    // スコアボードのイニングをタップして切り替えたタイミング
    @Subscribe(priority = 1)
    fun onClickScoreBoardInning(event: NameHolder) {
        replayCursor?.let {
            customLogger.logClickAt(
                "re_ibd",
                "_",
                event.inningId
            )
            // Example: for plays with inningIds "10", "11" and "20", a tap on "20" gives position
            // 2. An inning with no play gives -1, and the current position is kept.
            val position = it.replayDetails.indexOfFirst { detail ->
                detail.inningId == event.inningId
            }.let { index ->
                if (index == -1) {
                    it.currentIndex
                } else index
            }
            it.currentIndex = position
            // Passing false switches the page without the smooth-scroll animation; the cursor
            // index was already moved to the same position.
            binding.pager.setCurrentItem(position, false)

            // Each tap repeats the EI cookie request and the ualUseCase event that onCreate sends.
            requestEiCookie()
            ualUseCase.postEvent(
                number = readGameDetailParam().gameClassId,
                gameId = readGameDetailParam().gameId,
                genreId = readGameDetailParam().genreId
            )
        }
        EventBus.getDefault().cancelEventDelivery(event)
    }
}
