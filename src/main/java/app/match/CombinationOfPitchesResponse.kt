package app.match

import app.json.JsonKey

/**
 * Batter and Pitching both use key "T" for type; each key applies only within its own object.
 */
data class CombinationOfPitchesResponse(
    @field:JsonKey("Bat") val batter: Batter?,
    @field:JsonKey("Pit") val pitchingList: List<Pitching>?

) {
    data class Batter(
        @field:JsonKey("T") val type: Int?
    ) {
        override fun toString(): String = "Batter(type=$type)"
    }

    data class Pitching(
        @field:JsonKey("N") val num: Int?,
        @field:JsonKey("T") val type: Int?,
        @field:JsonKey("X") val x: Int?,
        @field:JsonKey("Y") val y: Int?,
        @field:JsonKey("D") val direction: Int?
    ) {
        override fun toString(): String = "Pitching(num=$num, type=$type, x=$x, y=$y, direction=$direction)"
    }

    /**
     * The output nests the overridden Batter and Pitching strings.
     */
    override fun toString(): String = "CombinationOfPitchesResponse(batter=$batter, pitchingList=$pitchingList)"
}
