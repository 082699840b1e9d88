package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live

/**
 * The batter's stats against the current pitcher. Absent counts stay null, apart from "0".
 */
class BatterVsStats(
    val batAverage: String?,
    val hr: String?,
    val rbi: String?,
    val base: String?,
    val steal: String?,
    val beforeDuelResult: List<BattingEvent>,
) {
    /** The earlier at-bats against this pitcher, in order. */
    val events: List<BattingEvent>
        get() = beforeDuelResult

    /**
     * One earlier at-bat: its number (the row title), the result text (the subtitle) and the
     * result type.
     */
    class BattingEvent internal constructor(
        val num: String,
        val result: String,
        internal val type: BattingResultType,
    ) : jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.atbat.BattingEvent(num, result, type)
}
