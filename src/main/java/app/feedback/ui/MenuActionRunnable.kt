/*
 * Runs one of two deferred actions on a target cast from Any. Kind 0 shows the feedback activity's
 * current popup. Any other kind refreshes the menu fragment's user name, then either resets the
 * tracker session or syncs followed teams.
 */
package app.feedback.ui

import jp.co.weltalin.android.ads.feedback.popup.YJFeedbackPopupActivity
import jp.co.weltalin.android.sports.npb.textlive.FlagUpdateCallback
import jp.co.weltalin.android.sports.npb.textlive.FollowSyncManager
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.YConnectTokenRepository as YConnectHelper
import jp.co.weltalin.android.sports.npb.textlive.frontend.top.MenuFragment
import app.storage.TrackerManager

/**
 * Runnable that runs one of two actions chosen by [kind].
 */
class MenuActionRunnable(
    val target: Any,
    val kind : Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> (target as YJFeedbackPopupActivity).showCurrentPopup()
            else -> {
                val fragment = target as MenuFragment
                fragment.updateUserName()
                // On an account change, the session is reset with a FlagUpdateCallback over a new
                // FollowSyncManager and the direct sync below is skipped. Otherwise the teams are
                // synced at once.
                if (YConnectHelper.hasAccountChanged(fragment.context)) {
                    val listener = FlagUpdateCallback(
                        (FollowSyncManager(fragment.requireContext())),
                        true
                    )
                    TrackerManager.instance.resetSession(listener)
                    return
                }
                val manager = FollowSyncManager(fragment.requireContext())
                manager.syncFollowedTeams()
            }
        }
    }
}
