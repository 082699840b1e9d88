/*
 * Tracks the "gametop" page type. It puts the page type and content type in params and accepts
 * only events whose inning is 0. Each accepted event adds a live link when one is present, then
 * five fixed tap links.
 */
package app.tracking

import android.content.Context
import events.MatchInfo
import jp.co.weltalin.android.sports.npb.textlive.DeliveryUtils
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.GameDelivery

class GameTopTracker(
    context: Context,
    delivery: GameDelivery,
    conttype: String,
    val gameId: String
): TextLiveTracker(context) {
    override val deliveryType: Int
        get() = 0
    init {
        putParam("pagetype", "gametop")
        putParam("conttype", conttype)
        DeliveryUtils.checkDeliveryType(delivery)

    }
    override fun handleEvent(event: MatchInfo) {
        // liveLinkSec names the module, and gameId is used as the position of the "real" link; a
        // null or empty value adds no link.
        event.liveLinkSec.run {
            if (!isNullOrEmpty()) {
                addLinkInModule(this, "real", gameId)
            }
        }
        addLinkInModule("replay", "tap", "0")
        addLinkInModule("promo", "tap", "0")
        addLinkInModule("other", "tap", "0")
        addLinkInModule("bc_dtl", "tap", "0")
        addLinkInModule("follow", "tap", "0")
    }
}
