/*
 * Holds MVP vote and summary states as Int codes, along with each team's players.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.gameinfo

data class GameInfoMvp(
    val voteStatus: Int,
    val summaryStatus: Int,
    val home: Team,
    val visitor: Team,
) : GameInfoSection {

    /**
     * These nested Player and Team types are the ones used here, not the domain model's.
     */
    data class Player(
        val id: String,
        val name: String
    )

    data class Team(
        val id: String,
        val player: List<Player>
    )
}
