/*
 * Carries the venue text as a header and section; an empty optionText yields an empty subtitle.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.gameinfo

/**
 * 試合会場
 */
data class GameInfoStadium(
    val text: String,
    override val title: String = "試合会場",
    val optionText: String = "",
) : GameHeader, GameInfoSection {
    /**
     * The id is the venue text.
     */
    override val id: String
        get() = text
    override val subtitle: String
        get() = optionText
}
