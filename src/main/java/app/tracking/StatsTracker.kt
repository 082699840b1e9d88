/*
 * Tracks the "stats" page type: the inning value it accepts comes from getScorePageType on the
 * delivery, and each accepted event adds one "stat_dtl" tap link.
 */
package app.tracking

import android.content.Context
import events.MatchInfo
import jp.co.weltalin.android.sports.npb.textlive.DeliveryUtils
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.GameDelivery

class StatsTracker(
    context: Context,
    delivery: GameDelivery,
    conttype: String
) : TextLiveTracker(context) {


    override val deliveryType: Int = DeliveryUtils.getScorePageType(delivery)

    init {
        putParam("pagetype", "stats")
        putParam("conttype", conttype)
    }

    override fun handleEvent(event: MatchInfo) {
        addLinkInModule("stat_dtl", "tap", "0")
    }

}
