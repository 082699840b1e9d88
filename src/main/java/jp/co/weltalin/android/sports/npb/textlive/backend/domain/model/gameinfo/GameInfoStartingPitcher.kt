/*
 * Describes one starting pitcher per side; the two stat titles are stored once, while each pitcher
 * holds his own values.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.gameinfo

data class GameInfoStartingPitcher(
    val pitcherType: Int,
    val stat1Title: String?,
    val stat2Title: String?,
    val home: Team,
    val visitor: Team,
) : GameInfoSection {
    data class Team(val id: String, val player: Player)
    /**
     * stat1 and stat2 line up with stat1Title and stat2Title, and any of them may be null.
     */
    data class Player(
        val id: String?,
        val name: String,
        val backNumber: String,
        val pitchingArm: Int,
        val grade: Int,
        val stat1: Stat?,
        val stat2: Stat?,
    )
    /**
     * Every figure, era included, is kept as a string.
     */
    data class Stat(val game: String, val win: String, val lose: String, val era: String)
}
