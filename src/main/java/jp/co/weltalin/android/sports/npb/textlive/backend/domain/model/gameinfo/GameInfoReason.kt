/*
 * Holds a titled text as header and section; unlike the preview and stadium types, the title has
 * no default.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.gameinfo

data class GameInfoReason(
    override val title: String,
    val text: String,
    val optionText: String = "",
) : GameHeader, GameInfoSection {
    /**
     * The id is the text itself.
     */
    override val id: String
        get() = text
    override val subtitle: String
        get() = optionText
}
