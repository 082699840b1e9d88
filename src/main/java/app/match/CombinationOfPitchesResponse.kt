/*
 * Gson-mapped pitch data for one batter: a batter type code and a list of pitches, each with a
 * number, type code, x/y position and direction. All fields are nullable, so missing JSON keys
 * arrive as null.
 */
package app.match

import com.google.gson.annotations.SerializedName

data class CombinationOfPitchesResponse(
    @field:SerializedName("Bat") val batter: Batter?,
    @field:SerializedName("Pit") val pitchingList: List<Pitching>?

) {
    data class Batter(
        @field:SerializedName("T") val type: Int?
    ) {
        override fun toString(): String = "Batter(type=$type)"
    }

    /**
     * Reuses the key "T" that Batter also uses; each class maps it to its own field.
     */
    data class Pitching(
        @field:SerializedName("N") val num: Int?,
        @field:SerializedName("T") val type: Int?,
        @field:SerializedName("X") val x: Int?,
        @field:SerializedName("Y") val y: Int?,
        @field:SerializedName("D") val direction: Int?
    ) {
        override fun toString(): String = "Pitching(num=$num, type=$type, x=$x, y=$y, direction=$direction)"
    }

    /**
     * The list prints through each Pitching's own toString.
     */
    override fun toString(): String = "CombinationOfPitchesResponse(batter=$batter, pitchingList=$pitchingList)"
}
