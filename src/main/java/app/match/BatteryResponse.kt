package app.match

import app.json.JsonKey

/**
 * Either side may be null; within Team only teamId is non-nullable.
 */
data class BatteryResponse(
    @field:JsonKey("H") val home: Team?,
    @field:JsonKey("A") val away: Team?

) {
    data class Team(
        @field:JsonKey("C") val catcherInfo: List<Any?>?,
        @field:JsonKey("Id") val teamId: String,
        @field:JsonKey("Pit") val pitcher: List<Any?>?
    )
}
