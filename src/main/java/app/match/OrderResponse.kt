/*
 * Gson model pairing H and A teams, each with an Id and an untyped Bat list.
 */
package app.match

import com.google.gson.annotations.SerializedName

data class OrderResponse(
    @field:SerializedName("H") val home: Team?,
    @field:SerializedName("A") val away: Team?
) {
    data class Team(
        @field:SerializedName("Id") val teamId: String?,
        @field:SerializedName("Bat") val batterList: List<Any>?
    )
}
