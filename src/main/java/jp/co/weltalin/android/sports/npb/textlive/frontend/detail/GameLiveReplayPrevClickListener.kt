/*
 * Steps the replay pager back one page, but only when a replay cursor exists; it then logs the
 * click, redraws the view for the new page and posts a usage event with the game ids.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

import android.view.View

class GameLiveReplayPrevClickListener(private val activity: GameLiveReplayActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (activity.replayCursor == null) {
            return
        }
        activity.customLogger.logClickAt("re_ball", "prebatt", "0")
        activity.binding.pager.currentItem = activity.binding.pager.currentItem - 1
        // Reads currentItem again after setting it, so the view follows the index the pager
        // accepted; ViewPager clamps a negative index, so on page 0 this stays 0.
        activity.updateReplayView(activity.replayCursor?.replayDetails?.getOrNull(activity.binding.pager.currentItem))
        activity.ualUseCase.postEvent(activity.readGameDetailParam().gameClassId, activity.readGameDetailParam().gameId, activity.readGameDetailParam().genreId)
    }
}
