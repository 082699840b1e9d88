/*
 * A Player that also carries optional batter versus statistics and takes its arm text from
 * DeliveryUtils.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live

import jp.co.weltalin.android.sports.npb.textlive.DeliveryUtils
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.Player

/**
 * vsStats is a transient field, so it is left out when this object is serialized.
 */
class BatterVsPlayer(
        id: String?,
        name: String,
        teamId: String,
        armType: Int,
        backNumber: String,
        grade: Int,
        @Transient val vsStats: BatterVsStats? = null) : Player(id, name, teamId, armType, backNumber, grade) {
    /**
     * Replaces Player's arm text with the label DeliveryUtils builds from armType.
     */
    override fun getArmText() = DeliveryUtils.getHandednessLabel(armType, 2)
}
