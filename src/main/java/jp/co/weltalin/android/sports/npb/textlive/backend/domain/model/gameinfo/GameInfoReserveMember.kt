/*
 * Groups each side's bench players, keeping position, throwing arm and batting side as integer
 * codes beside name and id.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.gameinfo

/**
 * 控え選手
 */
data class GameInfoReserveMember(val home: Team, val visitor: Team) : GameInfoSection {
    data class Team(val id: String, val playerList: List<Player>)
    data class Player(
        val positionType: Int,
        val pitchingArm: Int,
        val battingType: Int,
        val name: String,
        val id: String,
    )
}
