/*
 * A game info section that also works as a header.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.gameinfo

data class GameInfoGameTime(
    val text: String,
    override val title: String = "試合時間",
    val optionText: String = "",
): GameHeader, GameInfoSection {
    /**
     * id comes from text, and subtitle from optionText, which is empty by default.
     */
    override val id: String
        get() = text
    override val subtitle: String
        get() = optionText
}
