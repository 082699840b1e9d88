/*
 * Sends any click to VideoPlayerActivity.onPlayerButtonClick; the type is ignored, and any other
 * target fails the cast.
 */
package clicklisteners

import android.view.View
import jp.co.weltalin.android.sports.npb.textlive.frontend.detail.VideoPlayerActivity

class TrackSelectClickListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            else -> {
                val activity = target as VideoPlayerActivity
                activity.onPlayerButtonClick()
            }
        }
    }
}
