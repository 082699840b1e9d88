/*
 * Gson-mapped response pairing an id with home and visiting rosters whose players carry batting
 * type, id, name and position name.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class OrderResponse(
    @field:SerializedName("Id") val id: String?,
    @field:SerializedName("Home") val homeTeam: OrderTeam?,
    @field:SerializedName("Visitor") val awayTeam: OrderTeam?
) : ApiResponse {

    /**
     * Satisfies TeamRoster, so interface-typed code can read it; fields are null when their JSON
     * key is absent.
     */
    data class OrderTeam(
        @field:SerializedName("Id") override val teamId: String?,
        @field:SerializedName("Player") override val playerList: List<OrderPlayer>?
    ) : TeamRoster

    data class OrderPlayer(
        @field:SerializedName("BattingType") override val battingType: Int?,
        @field:SerializedName("Id") override val id: String?,
        @field:SerializedName("Name") override val name: String?,
        @field:SerializedName("PositionName") override val positionName: String?
    ) : PlayerEntry
}
