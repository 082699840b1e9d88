/*
 * Shows the live play-by-play panel of a game detail screen by drawing data from two
 * activity-scoped view models into a root view that is kept and reused, and sends view and click
 * logs through a tracker. onCreateView inflates or re-attaches the root, wires click listeners,
 * creates the tracker, then observes both LiveData sources and also draws their current values at
 * once. A render from either observer releases readyLatch, so a sticky MatchInfo event that
 * arrives earlier waits in a coroutine until data is bound before sendViewLog reads the summary
 * layout and tag view. The fragment is registered with EventBus only between onStart and onStop,
 * and sticky placeholder events switch the view's visibility.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.databinding.DataBindingUtil
import app.databinding.FragmentGameLiveBinding
import events.LabelCodeHolder
import events.LiveMovieClickEvent
import events.LiveVideoClickEvent
import events.MatchInfo
import events.SelectContent
import jp.co.weltalin.android.sports.npb.textlive.DeliveryUtils
import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.Live
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.LiveStatus
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.MvpButtonStatus
import jp.co.weltalin.android.sports.npb.textlive.frontend.viewmodel.GameLiveViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible
import ads.sdk.view.GameLiveClickListener
import app.live.LiveInfoViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.tracking.SokuhoTracker
import java.util.concurrent.CountDownLatch

class GameLiveFragment : GameDetailBaseFragment() {

    val gameLiveViewModel: GameLiveViewModel by activityViewModels()
    val liveInfoViewModel: LiveInfoViewModel by activityViewModels()

    /**
     * Null until onCreateView first inflates rootView; every render goes through safe calls, so
     * rendering before then changes nothing.
     */
    var binding: FragmentGameLiveBinding? = null
    var replayButton: View? = null
    var liveLinkView: TextView? = null
    var tagView: TextView? = null

    // 試合速報タブ計測タグ
    var tracker: SokuhoTracker? = null

    /**
     * Replaced by each SelectContent event; starts as RUNNER.
     */
    var selectedContent = SelectContentView.Selectable.RUNNER

    /**
     * True only when tagView exists and is VISIBLE; false before onCreateView and for both
     * INVISIBLE and GONE.
     */
    val isTagVisible: Boolean
        get() = tagView?.visibility == View.VISIBLE

    // 試合情報のViewBinding処理完了を待つためのlatch（初期値1）
    val readyLatch = CountDownLatch(1)

    // プレイヤーをタップした際のリスナー
    val playerClickListener = PlayerClickListener()

    val clickListener = GameLiveClickListener(this, 1)

    // 表示
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(placeholder: DetailPlaceholderTwo) {
        // view is null before onCreateView, so the change is skipped, but the sticky event is
        // still removed.
        view?.visibility = View.VISIBLE
        // Removing the sticky event stops it from being delivered again on the next register in
        // onStart, which would reapply an old visibility.
        EventBus.getDefault().removeStickyEvent(placeholder)
    }

    // 非表示
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(placeholder: DetailPlaceholderOne) {
        view?.visibility = View.INVISIBLE
        EventBus.getDefault().removeStickyEvent(placeholder)
    }

    override fun onFilterChanged(filter: String?) {
        // 絞り込みごとの処理はない
        if (filter != allLabel) {
            filter == "ALL"
        }
    }

    @Subscribe
    fun changeSelectedContent(event: SelectContent) {
        selectedContent = event.selected
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // allLabel lives in the companion object, so every instance shares it and each onCreate
        // overwrites it.
        allLabel = getString(R.string.game_detail_all)
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View? {
        // rootView outlives view recreation; a reused view must leave its old parent first,
        // because Android rejects adding a child that already has a parent. The binding is made
        // only on first inflation.
        if (rootView == null) {
            val root = inflater.inflate(R.layout.fragment_game_live, group, false)
            rootView = root
            binding = DataBindingUtil.bind(root)
        } else {
            // 再利用時は親Viewから自身を一度削除
            (rootView?.parent as? ViewGroup)?.removeView(rootView)
        }

        val root = rootView as View

        replayButton = root.findViewById(R.id.replay_button)
        replayButton?.setOnClickListener(ReplayClickListener(this))
        // Stays disabled until renderGameLive sees an archive with enableFlag set.
        replayButton?.isEnabled = false

        liveLinkView = root.findViewById<View>(R.id.live_link_text) as TextView
        liveLinkView?.setOnClickListener(MvpClickListener(this))
        // Stays hidden until renderMvpButton gets non-empty text.
        liveLinkView?.visibility = View.GONE

        // With no context, no tracker is made here, so bindGameLink below is skipped and all
        // tracker logging is skipped.
        context?.let {
            // トラッカーの生成
            tracker = SokuhoTracker(it, delivery, gameKey, gameCode)
        }

        val container = root.findViewById<View>(R.id.oppositeResourceContainer)
        container.visibility = View.GONE
        val text = root.findViewById<TextView>(R.id.resourceText)
        tracker?.let { bindGameLink(text, it) }

        binding?.statusText?.setOnClickListener(clickListener)

        tagView = root.findViewById(R.id.tag_text)
        tagView?.setOnClickListener(StringTagClickListener(this))

        // Observe ViewModel
        gameLiveViewModel.getGameLiveData().observe(viewLifecycleOwner, {
            // Null values neither render nor release the latch.
            if (it != null) {
                renderGameLive(it)

                // The latch starts at 1, so the first countDown from either observer drops it to 0
                // and later calls change nothing.
                readyLatch.countDown()
            }
        })

        // ボタン状態とライブ情報を取得、表示
        liveInfoViewModel.liveInfo.observe(viewLifecycleOwner, {
            // A null value returns before the countDown; a value whose summary and live are both
            // null still releases the latch.
            if (it == null) return@observe
            it.summary?.let { mvpButtonStatus ->
                renderMvpButton(mvpButtonStatus)
            }
            it.live?.let { liveStatus ->
                renderLive(liveStatus)
            }

            readyLatch.countDown()
        })

        // Observers tied to viewLifecycleOwner only deliver once the view is started, so current
        // values are drawn here at once; the same value is drawn again when the observer fires.
        // These renders do not release the latch.
        gameLiveViewModel.getGameLiveData().value?.let {
            renderGameLive(it)
        }

        liveInfoViewModel.liveInfo.value?.let {
            it.summary?.let { mvpButtonStatus ->
                renderMvpButton(mvpButtonStatus)
            }
            it.live?.let { liveStatus ->
                renderLive(liveStatus)
            }
        }
        return rootView
    }

    override fun onStart() {
        super.onStart()
        // The guard keeps a second register call from running, since EventBus rejects registering
        // the same subscriber twice.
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
    fun registerLiveMovieButtonClickLog(event: LiveMovieClickEvent) {
        tracker?.logClickAt("live", "all", "0")
    }

    @Subscribe
    fun registerLiveVideoButtonClickLog(event: LiveVideoClickEvent) {
        throw NullPointerException()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun requestedResisterViewLog(event: MatchInfo) {
        // ViewBinding処理が済んでいない場合は待たせる
        if (readyLatch.count == 1L) {
            // Count 1 means neither observer has delivered data yet. The wait runs on the IO
            // dispatcher so the main thread is not blocked; if lifecycleScope is cancelled,
            // runInterruptible interrupts the await and no log is sent.
            lifecycleScope.launch(Dispatchers.IO) {
                runInterruptible { readyLatch.await() }
                sendViewLog(event)
            }
        } else {
            // Data is already bound, so the log is sent at once on the main thread.
            sendViewLog(event)
        }
    }

    @Subscribe
    fun resisterScoreBoardClickLog(event: LabelCodeHolder) {
        tracker?.onInningChanged(event)
    }

    fun sendViewLog(event: MatchInfo) {
        // ViewLogの送信
        var secName: String? = null
        // secName is only read when the summary is visible and statusText's tag holds the Live
        // stored by renderLive.
        if (binding?.summaryLayout?.isVisible == true) {
            val liveStatus = binding?.statusText?.tag
            if (liveStatus is Live) {
                secName = liveStatus.sec
            }
        }

        // The null-safe check is true for a null or empty sec. Example: tag hidden and sec ""
        // sends the event unchanged; tag visible or sec "A" sends a new MatchInfo copying match
        // and inning with isTagVisible and secName.
        if (!isTagVisible && (secName == null || secName?.isEmpty() != false)) {
            tracker?.onEventReceived(event)
        } else {
            tracker?.onEventReceived(MatchInfo(event.match, event.inning, isTagVisible, secName))
        }
    }

    fun renderGameLive(gameLiveStatus: LiveStatus) {
        // With no match nothing is drawn, yet the observer still releases the latch.
        val gameLive = gameLiveStatus.match ?: return

        if (gameLiveStatus.isPremium) {
            // For premium games the link is hidden when gameDetailParam or its otherLink is null.
            linkTextView?.isGone = gameDetailParam?.otherLink == null
        }

        gameLive.latestInformation?.let {
            binding?.pitchingInfo?.setLatestInformation(it)

            // アニメーション
            if (it.isGamePlaying && !gameLiveStatus.isPremium) {
                // Blinks only while the game is playing and not premium; the animation restarts on
                // every render.
                binding?.pitchingInfo?.root?.startAnimation(AnimationUtils.loadAnimation(context, R.anim.blink_1s))
            }
        }
        gameLive.subText?.let {
            binding?.pitchingInfo?.setText(it)
        }

        gameLive.bso?.let {
            binding?.teamHeader?.setBso(it)
        }

        gameLive.ballOrbitImage?.let { orbitImage ->
            binding?.contentSelector?.setBallOrbitImage(
                resources.getIdentifier(orbitImage.drawableName, "drawable", context?.packageName)
            )
        }
        gameLive.runner?.let {
            binding?.contentSelector?.binding?.runnerContent?.setRunner(it)
        }
        gameLive.position?.let {
            binding?.contentSelector?.binding?.positionContent?.setLiveDetail(it)
        }
        gameLive.combinationOfPitches?.let {
            binding?.contentSelector?.bindCombinationOfPitches(it)
        }
        gameLive.conditionsStats?.let {
            // A null gameIdentifier is passed as an empty string.
            binding?.contentSelector?.bindGameLiveData(it, gameIdentifier ?: "")
        }
        gameLive.vsStats?.let { vsStats ->
            binding?.let {
                // The matchup area becomes visible once vsStats arrives and is never hidden here.
                it.contentLayout.isVisible = true

                it.homeNameText.text = vsStats.homeTeamName
                it.homeLogo.setBackgroundColor(vsStats.homeTeamColor)
                it.awayNameText.text = vsStats.visitorTeamName
                it.awayLogo.setBackgroundColor(vsStats.visitorTeamColor)

                // The home player goes into playerInfo and the visitor into relieverInfo; both
                // score texts share playerClickListener.
                it.playerInfo.scoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                it.playerInfo.setPlayer(vsStats.homePlayer)
                it.playerInfo.scoreText.setOnClickListener(playerClickListener)
                it.relieverInfo.scoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                it.relieverInfo.setPlayer(vsStats.visitorPlayer)
                it.relieverInfo.scoreText.setOnClickListener(playerClickListener)

                it.homeStats.bindPlayer(vsStats.homePlayer)
                it.awayStats.bindPlayer(vsStats.visitorPlayer)
            }
        }
        gameLive.pitchingHistory?.let {
            binding?.deliveryHistoryList?.renderHistory(it)
        }
        gameLive.archive?.let {
            replayButton?.isEnabled = it.enableFlag
        }
        // MVP and live status also come from the liveInfo observer; whichever renders last sets
        // the view.
        gameLive.mvpButtonStatus?.let { mvpButtonStatus ->
            renderMvpButton(mvpButtonStatus)
        }
        gameLive.live?.let { liveStatus ->
            renderLive(liveStatus)
        }
    }

    fun renderLive(liveStatus: Live) {
        binding?.statusText?.text = liveStatus.linkText
        // The Live is kept as the tag so sendViewLog can read its sec later.
        binding?.statusText?.tag = liveStatus
        // isLinkAvailable decides whether the summary layout is shown.
        if (isLinkAvailable(liveStatus)) {
            binding?.summaryLayout?.isVisible = true
        } else {
            binding?.summaryLayout?.isVisible = false
        }
    }

    fun renderMvpButton(mvpButtonStatus: MvpButtonStatus) {
        liveLinkView?.run {
            text = mvpButtonStatus.text
            // isGone reads the text just assigned, so an empty string hides the view.
            isGone = text.isEmpty()
            isEnabled = mvpButtonStatus.enable
        }
    }

    companion object {
        /**
         * Set in onCreate from the game_detail_all string and shared by all instances.
         */
        var allLabel: String? = null
    }
}
