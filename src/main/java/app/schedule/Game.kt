package app.schedule

import com.google.gson.annotations.SerializedName

/**
 * Each property reads the short JSON key named in its SerializedName annotation. Every field is nullable
 * and defaults to null, so keys missing from the payload stay null and a no-argument instance can
 * be built.
 */
data class Game(
    @field:SerializedName("Id")
    var id: String? = null,

    @field:SerializedName("C")
    var c: String? = null,

    @field:SerializedName("A")
    var a: String? = null,

    @field:SerializedName("T")
    var t: String? = null,

    @field:SerializedName("StId")
    var stId: Int? = null,

    @field:SerializedName("St")
    var st: String? = null,

    @field:SerializedName("StTb")
    var stTb: Int? = null,

    @field:SerializedName("R")
    var r: Int? = null,

    @field:SerializedName("B")
    var b: Int? = null,

    @field:SerializedName("S")
    var s: Int? = null,

    @field:SerializedName("O")
    var o: Int? = null,

    @field:SerializedName("Ba")
    var ba: String? = null,

    @field:SerializedName("H")
    var h: GameTeam? = null,

    @field:SerializedName("V")
    var v: GameTeam? = null,

    @field:SerializedName("FT")
    var ft: String? = null,

    @field:SerializedName("BC")
    var bc: String? = null,

    @field:SerializedName("Genre")
    var genre: Genre? = null,

    @field:SerializedName("Stadium")
    var stadium: Stadium? = null,

    @field:SerializedName("LiveVideo")
    var liveVideo: LabelPermission? = null
)
