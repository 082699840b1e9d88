package api.response

import m3.b_2

/**
 * Win, Lose and Save are each nullable, so a record may carry any subset of them.
 */
data class PitcherRecordResponse(
    @field:b_2("Id") val id: String?,
    @field:b_2("Win") val winPitcherPlayer: ResultPitcherPlayer?,
    @field:b_2("Lose") val losePitcherPlayer: ResultPitcherPlayer?,
    @field:b_2("Save") val savePitcherPlayer: ResultPitcherPlayer?
) : ApiResponse {

    data class ResultPitcherPlayer(
        @field:b_2("Id") val id: String?,
        @field:b_2("Name") val name: String?,
        @field:b_2("TeamId") val teamId: String?,
        @field:b_2("Text") val text: String?
    )
}
