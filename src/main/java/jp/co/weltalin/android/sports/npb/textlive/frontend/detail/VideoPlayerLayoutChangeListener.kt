/*
 * Whenever the watched view's bounds change, passes the player view's on-screen rectangle to the
 * activity as the picture-in-picture source hint, which the system uses to animate the transition
 * into picture-in-picture.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

import android.app.PictureInPictureParams
import android.graphics.Rect
import android.view.View

class VideoPlayerLayoutChangeListener(private val activity: VideoPlayerActivity) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        if (left != oldLeft || right != oldRight || top != oldTop || bottom != oldBottom) {
            val sourceRect = Rect()
            // When playerView is null the Rect keeps all-zero bounds, and that hint is still set.
            activity.playerView?.getGlobalVisibleRect(sourceRect)
            activity.setPictureInPictureParams(
                    PictureInPictureParams.Builder()
                            .setSourceRectHint(sourceRect)
                            .build()
            )
        }
    }
}
