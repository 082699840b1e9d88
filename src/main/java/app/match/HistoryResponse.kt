/*
 * Gson model of a history payload: a list of Bat entries, each holding a name and the list of
 * Pitching records under it.
 */
package app.match

import com.google.gson.annotations.SerializedName

data class HistoryResponse(
    @field:SerializedName("Bat") val bats: List<Bat>?
) {
    data class Bat(
        @field:SerializedName("T") val playerName: String?,
        @field:SerializedName("Pit") val batterInnerBallInfoList: List<Pitching>?
    ) {
        /**
         * JSON keys are single or double letters, mapped to readable property names. Numeric keys
         * decode to Int? and text keys to String?. Every property is nullable, so a missing key
         * leaves null instead of failing.
         */
        data class Pitching(
            @field:SerializedName("N") val pitchOrder: Int?,
            @field:SerializedName("T") val atPitResult: Int?,
            @field:SerializedName("S") val speed: String?,
            @field:SerializedName("K") val kind: String?,
            @field:SerializedName("R") val oneBallResultName: String?,
            @field:SerializedName("RT") val atBatResult: Int?,
            @field:SerializedName("TN") val totalPitchCount: Int?,
            @field:SerializedName("BSO") val bsoInfo: String?,
            @field:SerializedName("M") val maneuvers: String?
        )
    }
}
