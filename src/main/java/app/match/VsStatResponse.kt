/*
 * Gson maps a JSON payload with short keys onto these nested data classes. The top level holds one
 * flag plus a Pitcher, a Batter and a Next entry, and Batter carries a list of AtBatStat. Every
 * property is nullable, so a key missing from the JSON leaves that value null instead of failing
 * the parse.
 */
package app.match

import com.google.gson.annotations.SerializedName

data class VsStatResponse(
    @SerializedName("PHF") val isPitcherHome: Boolean?,
    @SerializedName("Pit") val versusPitcherStats: Pitcher?,
    @SerializedName("Bat") val versusBatterStats: Batter?,
    @SerializedName("Next") val nextBatterInfo: Next?,
) {
    /**
     * ERA, IP and PC are typed as String here while the other counts are Int, so consumers must
     * convert them separately.
     */
    data class Pitcher(
        @SerializedName("TId") val teamId: String?,
        @SerializedName("Id") val playerId: String?,
        @SerializedName("N") val playerName: String?,
        @SerializedName("T") val pitchingLeftRightType: Int?,
        @SerializedName("BN") val playerNumber: String?,
        @SerializedName("G") val grade: Int?,
        @SerializedName("ERA") val era: String?,
        @SerializedName("IP") val inningNumber: String?,
        @SerializedName("BF") val batsmenFaced: Int?,
        @SerializedName("PC") val pitchCount: String?,
        @SerializedName("H") val hitAgainst: Int?,
        @SerializedName("SO") val strikeoutGot: Int?,
        @SerializedName("BB") val baseOnBallAllowed: Int?,
        @SerializedName("HB") val hitByPitch: Int?,
        @SerializedName("R") val runAllowed: Int?,
        @SerializedName("ER") val earnedRun: Int?,
    ) {

    }
    /**
     * The first six keys match Pitcher's, so identity fields read the same way for either side.
     */
    data class Batter(
        @SerializedName("TId") val teamId: String?,
        @SerializedName("Id") val playerId: String?,
        @SerializedName("N") val playerName: String?,
        @SerializedName("T") val pitchingLeftRightType: Int?,
        @SerializedName("BN") val playerNumber: String?,
        @SerializedName("G") val grade: Int?,
        @SerializedName("AVG") val average: String?,
        @SerializedName("HR") val homeRun: Int?,
        @SerializedName("RBI") val rbi: Int?,
        @SerializedName("BB") val baseOnBall: Int?,
        @SerializedName("SB") val stolenBase: Int?,
        @SerializedName("ABS") val atBatStats: List<AtBatStat>?
    ) {

        /**
         * A missing ABS key leaves atBatStats null rather than an empty list.
         */
        data class AtBatStat(
            @SerializedName("N") val num: Int?,
            @SerializedName("T") val type: Int?,
            @SerializedName("R") val result: String?,
        ) {

        }
    }
    /**
     * Only the id and name are mapped; Gson ignores any other keys under Next.
     */
    data class Next(
        @SerializedName("Id") val playerId: String?,
        @SerializedName("N") val playerName: String?,
    ) {

    }
}
