/*
 * A game info section that also works as a header, with a fixed default title.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.gameinfo

data class GameInfoPost(
    val text: String,
    val optionText: String,
    override val title: String = "戦評",
): GameHeader, GameInfoSection {
    /**
     * id comes from text, and subtitle from optionText, which has no default.
     */
    override val id: String
        get() = text
    override val subtitle: String
        get() = optionText
}
