/*
 * Gson model for a game's starting lineup: the JSON "Home" and "Visitor" objects become homeTeam
 * and awayTeam, each a StartingTeam holding a team id and a "Player" array of StartingPlayer
 * entries.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class StartingMemberResponse(
    @field:SerializedName("Id") val id: String?,
    @field:SerializedName("Home") val homeTeam: StartingTeam?,
    @field:SerializedName("Visitor") val awayTeam: StartingTeam?
) : ApiResponse {
    data class StartingTeam(
        @field:SerializedName("Id") override val teamId: String?,
        @field:SerializedName("Player") override val playerList: List<StartingPlayer>?
    ) : TeamRoster

    /**
     * Its properties override PlayerEntry, so callers can read each player through that interface.
     */
    data class StartingPlayer(
        @field:SerializedName("BattingType") override val battingType: Int?,
        @field:SerializedName("Id") override val id: String?,
        @field:SerializedName("Name") override val name: String?,
        @field:SerializedName("PositionName") override val positionName: String?
    ) : PlayerEntry
}
