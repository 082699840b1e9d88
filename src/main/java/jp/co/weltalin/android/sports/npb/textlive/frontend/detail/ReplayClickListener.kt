/*
 * Opens the replay activity for the fragment's game detail and selected content, then logs the
 * tap; it does nothing unless gameDetailParam and context are both non-null.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

import android.view.View

class ReplayClickListener(val fragment: GameLiveFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.run {
            gameDetailParam?.let { param ->
                context?.let {
                    startActivity(GameLiveReplayActivity.create(it, param, selectedContent))
                    customLogTracker?.logClickAt("replay", "tap", "0")
                }
            }
        }
    }
}
