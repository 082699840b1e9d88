/*
 * A game's lineup: the home and away teams, each with its own player list.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.gameinfo

interface TeamLineup {

    val id: String

    val homeTeam: Team2
    val awayTeam: Team2

    interface Team2 {
        val id: String
        val playerList: List<Player2>
    }

    interface Player2 {
        /**
         * Nullable, unlike the other player fields.
         */
        val id: String?
        val name: String
        val positionName: String
        val battingType: Int
    }

}
