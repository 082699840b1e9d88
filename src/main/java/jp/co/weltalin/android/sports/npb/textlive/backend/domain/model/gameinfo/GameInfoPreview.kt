/*
 * Wraps one preview text so it can act as both a game header and an info section.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.gameinfo

/**
 * 見どころ
 */
data class GameInfoPreview(
    val text: String,
    override val title: String = "見どころ",
    val optionText: String = "",
) : GameHeader, GameInfoSection {
    /**
     * The text doubles as the id, so two previews with equal text share an id.
     */
    override val id: String
        get() = text
    override val subtitle: String
        get() = optionText
}
