package app.match

import m3.b_2

data class OrderResponse(
    @field:b_2("H") val home: Team?,
    @field:b_2("A") val away: Team?
) {
    /**
     * Same annotation values as HrResponse.Team, but teamId is nullable here.
     */
    data class Team(
        @field:b_2("Id") val teamId: String?,
        @field:b_2("Bat") val batterList: List<Any>?
    )
}
