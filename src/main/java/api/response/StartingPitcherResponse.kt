package api.response

import m3.b_2

data class StartingPitcherResponse(
    @field:b_2("Id") val id: String?,
    @field:b_2("Home") val homeTeam: StartingTeam?,
    @field:b_2("Visitor") val awayTeam: StartingTeam?,
    @field:b_2("PitcherType") val pitcherType: Int?,
    @field:b_2("Stat1Title") val stat1Title: String?,
    @field:b_2("Stat2Title") val stat2Title: String?
) : ApiResponse {
    /**
     * Unlike the member response's StartingTeam, this holds one starter rather than a list and
     * implements no roster interface.
     */
    data class StartingTeam(
        @field:b_2("Id") val teamId: String?,
        @field:b_2("Player") val starterPlayer: StarterPlayer?
    )

    /**
     * Stat1 and Stat2 pair with stat1Title and stat2Title on the enclosing response.
     */
    data class StarterPlayer(
        @field:b_2("BackNumber") val backNumber: String?,
        @field:b_2("Grade") val grade: Int?,
        @field:b_2("Id") val id: String?,
        @field:b_2("Name") val name: String?,
        @field:b_2("PitchingArm") val pitchingArm: Int?,
        @field:b_2("Stat1") val starterStats1: StarterStats?,
        @field:b_2("Stat2") val starterStats2: StarterStats?
    )

    data class StarterStats(
        @field:b_2("Era") val era: String?,
        @field:b_2("Game") val game: Int?,
        @field:b_2("Lose") val lose: Int?,
        @field:b_2("Win") val win: Int?
    )
}
