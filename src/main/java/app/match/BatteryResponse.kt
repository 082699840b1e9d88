/*
 * Gson-mapped payload with optional home and away team entries, each holding a team id plus
 * untyped catcher and pitcher lists.
 */
package app.match

import com.google.gson.annotations.SerializedName

data class BatteryResponse(
    @field:SerializedName("H") val home: Team?,
    @field:SerializedName("A") val away: Team?

) {
    data class Team(
        @field:SerializedName("C") val catcherInfo: List<Any?>?,
        @field:SerializedName("Id") val teamId: String,
        @field:SerializedName("Pit") val pitcher: List<Any?>?
    )
}
