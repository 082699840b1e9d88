/*
 * Opens the notice's link through UrlOpener with the default EventBus. Unlike the info listener,
 * it logs nothing, and a null notice or an empty link does nothing.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.top

import app.click.UrlOpener
import android.view.View
import org.greenrobot.eventbus.EventBus

/** お知らせ（Notice）のリンクのクリックリスナ。 */
class ScheduleLinkClickListener(private val scheduleFragment : ScheduleFragment) : View.OnClickListener{
    override fun onClick(v: View) {
        val fragment = scheduleFragment
        val noticeLinkUrl = fragment.scheduleViewModel.notice?.linkUrl
        if (!noticeLinkUrl.isNullOrEmpty()) {
            UrlOpener.openUrl(noticeLinkUrl, EventBus.getDefault())
        }
    }
}
