package app.match

import m3.b_2

/**
 * Home and away are each nullable, so callers must handle a missing side.
 */
data class ScoreBoardResponse(

        @b_2("H")
        val home: Team?,

        @b_2("A")
        val away: Team?

) {

    /**
     * Score is kept as text, unlike the Int totals in Team.
     */
    data class InningScore(
            @b_2("I")
            val inning: Int?,
            @b_2("S")
            val score: String?,
            @b_2("C")
            val currentFlag: Boolean?
    )

    data class Team(
            @b_2("Id")
            val teamId: String?,
            @b_2("IS")
            val inningScoreList: List<InningScore>?,
            @b_2("TS")
            val totalScore: Int?,
            @b_2("TH")
            val totalHit: Int?,
            @b_2("TE")
            val totalError: Int?
    )

}
