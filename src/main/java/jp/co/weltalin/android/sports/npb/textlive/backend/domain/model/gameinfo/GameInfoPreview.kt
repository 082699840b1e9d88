package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.gameinfo

/**
 * 見どころ
 */
data class GameInfoPreview(
    override val text: String,
    override val title: String = "見どころ",
    override val optionText: String = "",
) : GameHeader, GameInfoSection
