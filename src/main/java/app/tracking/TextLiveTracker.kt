/*
 * Base for page trackers. onEventReceived acts only when deliveryType equals the event's inning,
 * and onInningChanged logs a "gm_ibd" click only when deliveryType equals the label's code.
 */
package app.tracking

import android.content.Context
import events.LabelCodeHolder
import events.MatchInfo

abstract class TextLiveTracker(context: Context): CustomLogTracker(context) {

    abstract val deliveryType: Int

    abstract fun handleEvent(event: MatchInfo)

    fun onEventReceived(event: MatchInfo) {
        // Events for another page type are ignored
        if (deliveryType != event.inning) return

        resetSession()
        event.match?.notes?.forEach {
            addLinkInModule("gm_ibd", "_", it)
        }
        handleEvent(event)
        logView()
        // Links are cleared after logView so the next event starts with none, and removing the
        // sticky event stops it from being delivered again.
        clearLinks()
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(event)
    }

    fun onInningChanged(event: LabelCodeHolder) {

        if (deliveryType != event.code) return
        logClickAt("gm_ibd", "_", event.inningId)

    }


}
