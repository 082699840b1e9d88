package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.Team

/**
 * One team's line on the live score board. Missing totals stay null.
 */
class TeamScore(
    val team: Team,
    val totalScore: String?,
    val totalHit: String?,
    val totalError: String?,
    val inningScores: List<InningInfo>,
) {
    /** The per-inning scores, in inning order. */
    val innings: List<InningInfo>
        get() = inningScores
}
