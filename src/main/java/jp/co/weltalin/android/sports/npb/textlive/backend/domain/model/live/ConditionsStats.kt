package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live

/**
 * Stats of the current batter and pitcher under the present conditions. Either side may be
 * missing.
 */
data class ConditionsStats(
    val batterConditions: BatterConditions?,
    val isPitcherHome: Boolean,
    val liveMatchTeam: LiveMatchTeam?,
) {
    val batter: BatterConditions?
        get() = batterConditions

    val pitcher: LiveMatchTeam?
        get() = liveMatchTeam

    /** The pitcher's column comes first when the pitcher is the home side. */
    val isPitcherFirst: Boolean
        get() = isPitcherHome

    /**
     * The batter and the batter's stat rows.
     */
    data class BatterConditions(
        val teamId: String,
        val name: String,
        val type: Int,
        val stats: List<BatterStat>?,
    ) {
        val items: List<BatterStat>?
            get() = stats

        data class BatterStat(
            val title: String,
            val average: String,
            val homeRun: String,
            val rbi: String,
            val versusTeam: String,
            val atBat: String,
            val hit: String,
            val baseOnBall: String,
            val stolenBase: String,
        )
    }

    /**
     * The pitcher and the pitcher's stat rows.
     */
    data class LiveMatchTeam(
        val teamId: String,
        val type: Int,
        val name: String?,
        val summaries: List<InningSummaryModel>?,
    ) {
        val items: List<InningSummaryModel>?
            get() = summaries

        data class InningSummaryModel(
            val title: String,
            val game: String,
            val win: String,
            val loss: String,
            val save: String,
            val era: String,
            val average: String,
            val homeRunAllowed: String,
            val strikeoutGot: String,
            val versusTeam: String,
            val inningNumber: String,
            val inningsPitched: String,
            val hitAllowed: String,
            val runAllowed: String,
        )
    }
}
