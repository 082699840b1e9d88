/*
 * Pitcher form of Player that carries optional head-to-head stats, which @Transient keeps out of
 * Java serialization, and supplies its own arm label.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.Player
import jp.co.weltalin.android.sports.npb.textlive.DeliveryUtils

/**
 * 投手の成績
 * @property vsStats 対戦成績
 */

class PitcherVsPlayer(
    id: String?,
    name: String,
    teamId: String,
    armType: Int,
    backNumber: String,
    grade: Int,
    @Transient val vsStats: TextLiveList? = null
) : Player(id, name, teamId, armType, backNumber, grade) {

    /**
     * Overrides Player's label by passing armType to DeliveryUtils with the fixed second argument
     * 1.
     */
    override fun getArmText(): String {
        return DeliveryUtils.getHandednessLabel(armType, 1)
    }
}
