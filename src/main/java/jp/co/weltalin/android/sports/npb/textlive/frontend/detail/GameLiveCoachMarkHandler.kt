package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

import androidx.preference.PreferenceManager
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.CoachMarkRepository
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Shows the game detail coach layer once when a GameLiveCoachMarkEvent arrives, and hides it and
 * stores the done flag when the coach posts CoachCompletedEvent.
 */
class GameLiveCoachMarkHandler(val view: DetailViewHost, val isInning: Boolean) {

    /**
     * True once the coach layer has been revealed.
     */
    var enabled = false

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onCoachMark(event: GameLiveCoachMarkEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        if (enabled) {
            return
        }
        enabled = true
        view.hide2()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCoachCompleted(event: CoachCompletedEvent) {
        view.refresh()
        val name = CoachMarkRepository.Name.GAME_LIVE_ROOT
        PreferenceManager.getDefaultSharedPreferences(view.getContext2())
            .edit()
            .putInt("done_game_live_replay_coaching_v2_" + name.uniqueKey, 1)
            .apply()
    }
}
