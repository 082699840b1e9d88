package app.schedule

import json.JsonKey

/**
 * Each property reads the short JSON key named in its JsonKey annotation. Every field is nullable
 * and defaults to null, so keys missing from the payload stay null and a no-argument instance can
 * be built.
 */
data class Game(
    @field:JsonKey("Id")
    var id: String? = null,

    @field:JsonKey("C")
    var c: String? = null,

    @field:JsonKey("A")
    var a: String? = null,

    @field:JsonKey("T")
    var t: String? = null,

    @field:JsonKey("StId")
    var stId: Int? = null,

    @field:JsonKey("St")
    var st: String? = null,

    @field:JsonKey("StTb")
    var stTb: Int? = null,

    @field:JsonKey("R")
    var r: Int? = null,

    @field:JsonKey("B")
    var b: Int? = null,

    @field:JsonKey("S")
    var s: Int? = null,

    @field:JsonKey("O")
    var o: Int? = null,

    @field:JsonKey("Ba")
    var ba: String? = null,

    @field:JsonKey("H")
    var h: GameTeam? = null,

    @field:JsonKey("V")
    var v: GameTeam? = null,

    @field:JsonKey("FT")
    var ft: String? = null,

    @field:JsonKey("BC")
    var bc: String? = null,

    @field:JsonKey("Genre")
    var genre: Genre? = null,

    @field:JsonKey("Stadium")
    var stadium: Stadium? = null,

    @field:JsonKey("LiveVideo")
    var liveVideo: LabelPermission? = null
)
