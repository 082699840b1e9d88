/*
 * Drives a multi-phase coach mark sequence: the view shows each item the coach list emits, and on
 * completion the view is dismissed and a flag is saved.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

import androidx.preference.PreferenceManager
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.CoachMarkRepository
import jp.co.weltalin.android.sports.npb.textlive.frontend.coach.MultiPhaseCoachList

class GameDetailActivityPresenter(private val view: DetailViewCallbacks) {

    val coachState = MultiPhaseCoachList()

    init {
        coachState.onItem = { item ->
            view.showPhase(item)
        }
        // The saved preference key appends the replay name's uniqueKey to a fixed prefix, so each
        // coach mark name keeps its own flag.
        coachState.onComplete = {
            view.dismiss()
            val name = CoachMarkRepository.Name.GAME_LIVE_REPLAY
            PreferenceManager.getDefaultSharedPreferences(view.getContext())
                .edit()
                .putInt("done_game_live_replay_coaching_v2_${name.uniqueKey}", 1)
                .apply()
        }
    }
}
