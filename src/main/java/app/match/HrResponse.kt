package app.match

import m3.b_2

data class HrResponse(
    @field:b_2("H") val home: Team?,
    @field:b_2("A") val away: Team?
) {
    /**
     * teamId is non-null here, unlike OrderResponse.Team; batter entries stay untyped Any.
     */
    data class Team(
        @field:b_2("Id") val teamId: String,
        @field:b_2("Bat") val batterInfoList: List<Any>?
    )
}
