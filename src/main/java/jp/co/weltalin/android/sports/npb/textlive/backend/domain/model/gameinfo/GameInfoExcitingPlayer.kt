/*
 * A game info section that describes one featured player, with every stat held as a string.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.gameinfo

data class GameInfoExcitingPlayer(
    val playerId: String?,
    val name: String,
    val teamId: String,
    val inning: String,
    val hitAgainst: String,
    val strikeout: String,
    val pointLost: String,
    val hit: String,
    val homeRun: String,
    val rbi: String,
    val stolenBase: String,
    val reason: String,
): GameInfoSection
