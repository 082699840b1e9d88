/*
 * Tracks the "text" page type, accepting the inning value from getTextPageType. Each accepted
 * event adds a "real" link at gameId in the module named by liveLinkSec, unless that is null or
 * empty, then a "replay" tap link.
 */
package app.tracking

import android.content.Context
import events.MatchInfo
import jp.co.weltalin.android.sports.npb.textlive.DeliveryUtils
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.GameDelivery

class TextTracker(
    context: Context,
    delivery: GameDelivery,
    conttype: String,
    val gameId: String
) : TextLiveTracker(context) {
    override val deliveryType: Int = DeliveryUtils.getTextPageType(delivery)

    init {
        putParam("pagetype", "text")
        putParam("conttype", conttype)

    }

    override fun handleEvent(event: MatchInfo) {
        event.liveLinkSec.run {
            if (!isNullOrEmpty()) {
                addLinkInModule(this, "real", gameId)
            }
        }
        addLinkInModule("replay", "tap", "0")
    }

}
