package app.schedule

import json.JsonKey

/**
 * Maps keys the same way as Game. The elements of p are untyped.
 */
data class GameTeam(
    @field:JsonKey("Id")
    var id: String? = null,

    @field:JsonKey("S")
    var s: Int? = null,

    @field:JsonKey("P")
    var p: List<Any>? = null,

    @field:JsonKey("J")
    var j: String? = null
)
