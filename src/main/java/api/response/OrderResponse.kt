package api.response

import m3.b_2

/**
 * Every field is nullable, so a missing id or team arrives as null.
 */
data class OrderResponse(
    @field:b_2("Id") val id: String?,
    @field:b_2("Home") val homeTeam: OrderTeam?,
    @field:b_2("Visitor") val awayTeam: OrderTeam?
) : ApiResponse {

    data class OrderTeam(
        @field:b_2("Id") override val teamId: String?,
        @field:b_2("Player") override val playerList: List<OrderPlayer>?
    ) : TeamRoster

    /**
     * Renaming a property breaks its PlayerEntry override.
     */
    data class OrderPlayer(
        @field:b_2("BattingType") override val battingType: Int?,
        @field:b_2("Id") override val id: String?,
        @field:b_2("Name") override val name: String?,
        @field:b_2("PositionName") override val positionName: String?
    ) : PlayerEntry
}
