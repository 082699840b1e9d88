package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.gameinfo

/**
 * 試合会場
 */
data class GameInfoStadium(
    override val text: String,
    override val title: String = "試合会場",
    override val optionText: String = "",
) : GameHeader, GameInfoSection
