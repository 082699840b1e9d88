/*
 * Models both teams' batting orders as a game info section that also satisfies TeamLineup.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.gameinfo

data class GameInfoOrder(
    override val id: String,
    val home: Team,
    val visitor: Team,
) : TeamLineup, GameInfoSection {

    /**
     * homeTeam is set from home and awayTeam from visitor once, at construction, so visitor counts
     * as the away side.
     */
    override val homeTeam = home
    override val awayTeam = visitor

    /**
     * The nested types implement TeamLineup.Player2 and Team2, and a player's id may be null.
     */
    data class Player(
        override val positionName: String,
        override val battingType: Int,
        override val id: String?,
        override val name: String
    ) : TeamLineup.Player2

    data class Team(
        override val id: String,
        override val playerList: List<Player>
    ) : TeamLineup.Team2
}
