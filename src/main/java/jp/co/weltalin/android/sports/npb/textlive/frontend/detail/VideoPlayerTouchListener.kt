/*
 * Feeds every touch to the activity's gesture detector and returns false, so the view's own touch
 * handling still receives the event.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

import android.view.MotionEvent
import android.view.View

class VideoPlayerTouchListener(private val activity: VideoPlayerActivity) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        activity.gestureDetectorCompat.onTouchEvent(event)
        return false
    }
}
