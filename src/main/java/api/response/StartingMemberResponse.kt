package api.response

import m3.b_2

data class StartingMemberResponse(
    @field:b_2("Id") val id: String?,
    @field:b_2("Home") val homeTeam: StartingTeam?,
    @field:b_2("Visitor") val awayTeam: StartingTeam?
) : ApiResponse {
    /**
     * Overrides TeamRoster, so teamId and playerList keep the names that interface declares.
     */
    data class StartingTeam(
        @field:b_2("Id") override val teamId: String?,
        @field:b_2("Player") override val playerList: List<StartingPlayer>?
    ) : TeamRoster

    /**
     * Property names are fixed by the PlayerEntry interface it overrides.
     */
    data class StartingPlayer(
        @field:b_2("BattingType") override val battingType: Int?,
        @field:b_2("Id") override val id: String?,
        @field:b_2("Name") override val name: String?,
        @field:b_2("PositionName") override val positionName: String?
    ) : PlayerEntry
}
