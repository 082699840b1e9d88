/*
 * Builds the game information page from the shared LiveInfoViewModel. The first view creation
 * inflates the root and asks for a refresh, and each gameInfo value after that rebuilds the page's
 * sections. The first non-null value opens dataLatch, which decides how a sticky MatchInfo event
 * is logged. Before any data arrives, registerViewLogAsync handles the event on the IO dispatcher,
 * and after that the event goes straight to the tracker. The fragment takes EventBus events only
 * between onStart and onStop.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.databinding.BatteryBinding
import app.databinding.GameInfoBinding
import app.databinding.TeamScoreBinding
import app.live.LiveInfoViewModel
import app.tracking.GameTopTracker
import events.MatchInfo
import events.ViewLogEvent
import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.GameInfoHomeRun
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.gameinfo.GameHeader
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.gameinfo.GameInfoBattery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.CountDownLatch

/**
 * Game information page (page 0). It starts the game information fetch, and its view log waits
 * until the first game information has arrived.
 */
class GameInfoFragment : GameDetailBaseFragment() {

    /**
     * Scoped to the activity, so it is the same instance that the base class refreshes in
     * refreshGameDetail.
     */
    private val liveInfoViewModel: LiveInfoViewModel by activityViewModels()

    var tracker: GameTopTracker? = null

    /**
     * Released when the first game information arrives.
     */
    val dataLatch = CountDownLatch(1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built only when a context is present, otherwise tracker stays null and addViewLogEvent
        // drops its events.
        context?.let { tracker = GameTopTracker(it, delivery, gameKey, gameCode) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The root outlives view recreation, so only the first creation fetches data. A later call
        // detaches the kept root from its old parent before returning it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.game_info_text_content, container, false)
            refreshGameDetail()
        } else {
            (rootView?.parent as? ViewGroup)?.removeView(rootView)
        }
        liveInfoViewModel.gameInfo.observe(viewLifecycleOwner) {
            if (it != null) {
                dataLatch.countDown()
                // One header row (title, text, subtitle), battery or home run block per section, after the layout's own three
                val root = rootView as ViewGroup
                // Clears the sections left by the previous value, so a repeated emission replaces
                // them instead of adding to them.
                root.removeViews(3, root.childCount - 3)
                it.gameInfoItemList.forEach { section ->
                    when (section) {
                        is GameHeader -> DataBindingUtil.inflate<GameInfoBinding>(inflater, R.layout.game_info_text_content, root, true).apply {
                            setGameInfo(section)
                            executePendingBindings()
                        }
                        // Team names from the binding; the players as the binding's views add them
                        is GameInfoBattery -> DataBindingUtil.inflate<BatteryBinding>(inflater, R.layout.game_info_battery, root, true).apply {
                            setGameInfo(section)
                            executePendingBindings()
                            homeBattery.addBattery(section.home)
                            awayBattery.addBattery(section.visitor)
                        }
                        is GameInfoHomeRun -> DataBindingUtil.inflate<TeamScoreBinding>(inflater, R.layout.game_info_homerun, root, true).apply {
                            setTeamModel(section)
                            executePendingBindings()
                            // Visitor players go into teamBadgeLayout, while home players are
                            // added to the block's root. Each player becomes a TextView of name
                            // and text joined by a space.
                            section.visitor.linkPlayers.forEach { p -> teamBadgeLayout.addView(TextView(inflater.context).apply { text = p.name + " " + p.text }) }
                            section.home.linkPlayers.forEach { p -> this.root.addView(TextView(inflater.context).apply { text = p.name + " " + p.text }) }
                        }
                    }
                }
            }
        }
        return rootView
    }

    /**
     * Drops the kept root, so a fragment that is attached again inflates its view and fetches
     * again.
     */
    override fun onDetach() {
        rootView = null
        super.onDetach()
    }

    override fun onStart() {
        super.onStart()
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

    /**
     * Sticky, so a MatchInfo posted before the registration in onStart is still delivered once the
     * fragment registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun requestedResisterViewLog(event: MatchInfo) {
        if (dataLatch.count == 1L) {
            // The coroutine runs in the fragment's lifecycleScope and is cancelled if the fragment
            // is destroyed first.
            lifecycleScope.launch(Dispatchers.IO) {
                registerViewLogAsync(this@GameInfoFragment, event)
            }
        } else {
            addViewLogEvent(event)
        }
    }

    fun addViewLogEvent(event: ViewLogEvent) {
        tracker?.onEventReceived(event)
    }
}
