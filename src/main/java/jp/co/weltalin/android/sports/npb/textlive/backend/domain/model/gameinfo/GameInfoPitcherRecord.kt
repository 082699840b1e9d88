/*
 * Records the winning, losing and saving pitchers as one game info section, and all three are
 * required.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.gameinfo

data class GameInfoPitcherRecord(
    val win: Win,
    val lose: Lose,
    val save: Save,
): GameInfoSection {

    /**
     * An empty marker interface, so that Win, Lose and Save can be handled as one type.
     */
    interface PitcherResult

    /**
     * Win, Lose and Save have the same fields and differ only in their type.
     */
    data class Win(
        val teamId: String,
        val id: String,
        val name: String,
        val text: String,
    ): PitcherResult

    data class Lose(
        val teamId: String,
        val id: String,
        val name: String,
        val text: String,
    ): PitcherResult

    data class Save(
        val teamId: String,
        val id: String,
        val name: String,
        val text: String,
    ): PitcherResult
}
