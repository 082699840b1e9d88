package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

import android.view.View
import events.OpenBrowserUrl
import org.greenrobot.eventbus.EventBus

/** A tap on the banner opens its link in the browser. */
class VideoBannerClickListener(private val activity: VideoPlayerActivity, private val url: String) : View.OnClickListener {
    override fun onClick(v: View) {
        EventBus.getDefault().post(OpenBrowserUrl(url))
    }
}
