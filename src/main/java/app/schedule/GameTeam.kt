/*
 * Holds the per-team data a Game carries under its H and V keys; JSON keys that are not present
 * stay null.
 */
package app.schedule

import com.google.gson.annotations.SerializedName

data class GameTeam(
    @field:SerializedName("Id")
    var id: String? = null,

    @field:SerializedName("S")
    var s: Int? = null,

    @field:SerializedName("P")
    var p: List<Any>? = null,

    @field:SerializedName("J")
    var j: String? = null
)
