/*
 * Tracks the "sokuho" page type and accepts only events whose inning is 1. It adds three fixed tap
 * links, an "all" link in "live" for home events, and a "real" link in the module named by title.
 */
package app.tracking

import android.content.Context
import events.MatchInfo
import jp.co.weltalin.android.sports.npb.textlive.DeliveryUtils
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.GameDelivery

class SokuhoTracker(
    context: Context,
    delivery: GameDelivery,
    conttype: String,
    val gameId: String
): TextLiveTracker(context) {

    override val deliveryType: Int

    init {
        putParam("pagetype", "sokuho")
        putParam("conttype", conttype)
        DeliveryUtils.checkLivePageSupported(delivery)
        // deliveryType has no initializer, so it has to be assigned once here, after the support
        // check.
        deliveryType = 1
    }

    override fun handleEvent(event: MatchInfo) {
        addLinkInModule("replay", "tap", "0")
        addLinkInModule("mvp", "tap", "0")
        addLinkInModule("other", "tap", "0")
        if (event.isHome) {
            addLinkInModule("live", "all", "0")
        }
        event.title.run {
            if (!isNullOrEmpty()) {
                addLinkInModule(this, "real", gameId)
            }
        }
    }

}
