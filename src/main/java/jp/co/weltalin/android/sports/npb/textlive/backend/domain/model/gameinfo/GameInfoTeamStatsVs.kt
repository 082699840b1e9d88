/*
 * Holds each side's head-to-head totals, keeping every figure as a string rather than a number.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.gameinfo

/**
 * 通算対戦成績
 */
data class GameInfoTeamStatsVs(val home: Team, val visitor: Team) : GameInfoSection {
    data class Team(
        val id: String,
        val vod: String,
        val run: String,
        val avg: String,
        val hit: String,
        val homeRun: String,
        val era: String,
    )
}
