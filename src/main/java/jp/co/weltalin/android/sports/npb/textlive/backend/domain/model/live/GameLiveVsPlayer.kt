/*
 * Pairs the home and visitor teams with one player from each side for a matchup view. The color
 * and name getters read straight through to the Team objects on every call, so no copy of them is
 * kept here.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live

import java.io.Serializable
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.Player
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.Team

/**
 * 対戦情報
 */
class GameLiveVsPlayer(
        val homeTeam: Team,
        val visitorTeam: Team,
        val homePlayer: Player,
        val visitorPlayer: Player
) : Serializable {

    /**
     * Example: homeTeamColor returns homeTeam.color each time it is read.
     */
    val homeTeamColor: Int
        get() = homeTeam.color
    val homeTeamName: String
        get() = homeTeam.name
    val visitorTeamColor: Int
        get() = visitorTeam.color
    val visitorTeamName: String
        get() = visitorTeam.name
}
