package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

import android.view.View
import events.OpenBrowserUrl
import org.greenrobot.eventbus.EventBus

/** A tap on another media's image: logged under "cp_list" with its index, then opened in the browser. */
class VideoPlayerListClickListener(private val activity: VideoPlayerActivity, private val index: Int, private val url: String) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.videoPlayerCustomLogLogger.logClickAt("cp_list", "_", index.toString())
        EventBus.getDefault().post(OpenBrowserUrl(url))
    }
}
