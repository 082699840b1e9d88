/*
 * Logs a click on the info item, then opens the info link through UrlOpener with the default
 * EventBus.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.top

import app.click.UrlOpener
import android.view.View
import org.greenrobot.eventbus.EventBus

/** 「お知らせ」のクリックリスナ。 */
class ScheduleInfoClickListener(private val scheduleFragment : ScheduleFragment) : View.OnClickListener{
    override fun onClick(v: View) {
        val fragment = scheduleFragment

        fragment.tracker?.logClickAt("inf","_", "0")

        // The click is already logged, even when info or its link is null or empty; in that case
        // nothing opens.
        val infoLinkUrl = fragment.scheduleViewModel.info?.linkUrl
        if (!infoLinkUrl.isNullOrEmpty()) {
            UrlOpener.openUrl(infoLinkUrl, EventBus.getDefault())
        }
    }
}
