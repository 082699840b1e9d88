/*
 * Gson-mapped response naming the win, loss and save pitchers of one record; each carries id,
 * name, team id and text, and an absent Win, Lose or Save key leaves that field null.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class PitcherRecordResponse(
    @field:SerializedName("Id") val id: String?,
    @field:SerializedName("Win") val winPitcherPlayer: ResultPitcherPlayer?,
    @field:SerializedName("Lose") val losePitcherPlayer: ResultPitcherPlayer?,
    @field:SerializedName("Save") val savePitcherPlayer: ResultPitcherPlayer?
) : ApiResponse {

    data class ResultPitcherPlayer(
        @field:SerializedName("Id") val id: String?,
        @field:SerializedName("Name") val name: String?,
        @field:SerializedName("TeamId") val teamId: String?,
        @field:SerializedName("Text") val text: String?
    )
}
