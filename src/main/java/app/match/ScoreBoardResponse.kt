/*
 * Gson reads a scoreboard keyed "H" and "A" into two Team records, each listing per-inning scores
 * plus totals.
 */
package app.match

import com.google.gson.annotations.SerializedName

/**
 * Either side may be null when its key is missing from the JSON.
 */
data class ScoreBoardResponse(

        @SerializedName("H")
        val home: Team?,

        @SerializedName("A")
        val away: Team?

) {

    /**
     * The score is kept as a String, while the team totals below are Int.
     */
    data class InningScore(
            @SerializedName("I")
            val inning: Int?,
            @SerializedName("S")
            val score: String?,
            @SerializedName("C")
            val currentFlag: Boolean?
    )

    /**
     * Totals are separate fields read from the JSON, not computed from inningScoreList.
     */
    data class Team(
            @SerializedName("Id")
            val teamId: String?,
            @SerializedName("IS")
            val inningScoreList: List<InningScore>?,
            @SerializedName("TS")
            val totalScore: Int?,
            @SerializedName("TH")
            val totalHit: Int?,
            @SerializedName("TE")
            val totalError: Int?
    )

}
