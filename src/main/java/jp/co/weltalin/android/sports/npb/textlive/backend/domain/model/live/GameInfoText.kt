package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live

/**
 * 試合情報テキスト
 *
 * @property live テキスト速報情報
 */
data class GameInfoText(
    val live: Live?,
)
