package clicklisteners

import android.view.KeyEvent
import android.view.View
import jp.co.weltalin.android.sports.npb.textlive.frontend.detail.VideoPlayerActivity

class VideoZoomClickListener(val target: KeyEvent.Callback, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            else -> {
                val activity = target as VideoPlayerActivity
                // Reverses type 2 of DispatchClickListener: the volume goes back to 1.0 and the mute
                // button shows again.
                activity.player?.volume = 1.0f
                activity.muteButton?.visibility = View.VISIBLE
                activity.unmuteButton?.visibility = View.GONE
            }
        }
    }
}
