/*
 * Adapts both starting lineups to TeamLineup, so code reading that interface sees them without any
 * conversion.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.gameinfo

data class GameInfoStartingMember(
    override val id: String,
    val home: Team,
    val visitor: Team,
) : TeamLineup, GameInfoSection {
    override val homeTeam: TeamLineup.Team2
        get() = home
    /**
     * The visitor side is what TeamLineup calls the away team.
     */
    override val awayTeam: TeamLineup.Team2
        get() = visitor

    data class Team(
        override val id: String,
        override val playerList: List<Player>,
    ) : TeamLineup.Team2
    /**
     * Unlike a team id, a player id may be null.
     */
    data class Player(
        override val positionName: String,
        override val battingType: Int,
        override val id: String?,
        override val name: String,
    ) : TeamLineup.Player2
}
