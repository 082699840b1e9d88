/*
 * Click handler whose mode picks the screen. Mode 0 treats the activity as the game list and opens
 * its menu. Any other mode treats it as a replay screen and steps to the next batter, and a wrong
 * activity type fails the cast.
 */
package jp.co.weltalin.android.sports.npb.textlive

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import clicklisteners.DispatchRunnable
import jp.co.weltalin.android.sports.npb.textlive.frontend.detail.GameLiveReplayActivity

class NavButtonClickListener(val activity: FragmentActivity, val mode: Int) : View.OnClickListener {
    // The replay buttons' long-press repeat (LongPressTouchListener) clicks with a null view.
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val parentActivity = activity as YJSNPBLGameListActivity
                // Mode 0 needs a non-null view. The button is disabled and handed to
                // DispatchRunnable 1500 ms later on the main looper, so repeated taps in between
                // do nothing.
                view!!.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(view, 1), 1500L)
                parentActivity.openMenu(null)
            }
            else -> {
                val parentActivity = activity as GameLiveReplayActivity
                if (parentActivity.replayCursor != null) {
                    parentActivity.customLogger.logClickAt("re_ball", "nextbatt", "0")
                    parentActivity.binding.pager.apply {
                        currentItem = currentItem + 1
                    }
                    // The current item is read after the increment. getOrNull yields null when
                    // that index lies past the end of replayDetails.
                    parentActivity.updateReplayView(parentActivity.replayCursor?.replayDetails?.getOrNull(parentActivity.binding.pager.currentItem))
                    parentActivity.ualUseCase.postEvent(
                            parentActivity.readGameDetailParam().gameClassId,
                            parentActivity.readGameDetailParam().gameId,
                            parentActivity.readGameDetailParam().genreId,
                    )
                }
            }
        }
    }
}
