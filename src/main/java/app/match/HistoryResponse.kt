package app.match

import m3.b_2

data class HistoryResponse(
    @field:b_2("Bat") val bats: List<Bat>?
) {
    /**
     * "T" annotates both Bat.playerName and Pitching.atPitResult; each applies only within its own
     * class.
     */
    data class Bat(
        @field:b_2("T") val playerName: String?,
        @field:b_2("Pit") val batterInnerBallInfoList: List<Pitching>?
    ) {
        /**
         * Every field is nullable, so callers must null-check each one.
         */
        data class Pitching(
            @field:b_2("N") val pitchOrder: Int?,
            @field:b_2("T") val atPitResult: Int?,
            @field:b_2("S") val speed: String?,
            @field:b_2("K") val kind: String?,
            @field:b_2("R") val oneBallResultName: String?,
            @field:b_2("RT") val atBatResult: Int?,
            @field:b_2("TN") val totalPitchCount: Int?,
            @field:b_2("BSO") val bsoInfo: String?,
            @field:b_2("M") val maneuvers: String?
        )
    }
}
