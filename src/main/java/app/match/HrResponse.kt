/*
 * Gson model splitting the response into H and A teams.
 */
package app.match

import com.google.gson.annotations.SerializedName

data class HrResponse(
    @field:SerializedName("H") val home: Team?,
    @field:SerializedName("A") val away: Team?
) {
    data class Team(
        @field:SerializedName("Id") val teamId: String,
        @field:SerializedName("Bat") val batterInfoList: List<Any>?
    )
}
