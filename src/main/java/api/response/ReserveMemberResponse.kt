package api.response

import m3.b_2

data class ReserveMemberResponse(
    @field:b_2("Id") val id: String?,
    @field:b_2("Home") val homeTeam: ReserveTeam?,
    @field:b_2("Visitor") val awayTeam: ReserveTeam?
) : ApiResponse {

    /**
     * Unlike OrderTeam, this implements no TeamRoster, so it can't be passed where one is
     * expected.
     */
    data class ReserveTeam(
        @field:b_2("Id") val teamId: String?,
        @field:b_2("Player") val reservePlayerList: List<ReservePlayer>?
    )

    data class ReservePlayer(
        @field:b_2("BattingType") val battingType: Int?,
        @field:b_2("Id") val id: String?,
        @field:b_2("Name") val name: String?,
        @field:b_2("PitchingArm") val pitchingArm: Int?,
        @field:b_2("PositionType") val positionType: Int?
    )
}
