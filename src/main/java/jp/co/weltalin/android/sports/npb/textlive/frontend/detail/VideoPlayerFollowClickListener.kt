/*
 * Logs a follow tap and posts an OpenBrowserUrl event carrying the URL given at construction onto
 * the default EventBus, leaving the opening to whichever subscriber handles it.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

import android.view.View
import events.OpenBrowserUrl
import org.greenrobot.eventbus.EventBus

class VideoPlayerFollowClickListener(private val activity: VideoPlayerActivity, private val url: String) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.videoPlayerCustomLogLogger.logClickAt("follow", "_", "0")
        EventBus.getDefault().post(OpenBrowserUrl(url))
    }
}
