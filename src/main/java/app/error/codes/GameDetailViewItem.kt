/*
 * Carries the display-ready data for one game detail row, reported as view type 1: nullable
 * header, Japanese name, score, info and Bsor sections, a status string and a live flag. Each
 * section is a data class of strings, flags and drawable resource IDs.
 */
package app.error.codes

import androidx.annotation.DrawableRes
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.GameDetailParam

/**
 * Not a data class, so two instances are equal only when they are the same object, while the
 * nested sections compare by value.
 */
class GameDetailViewItem(
    val param: GameDetailParam?,
    val header: Header?,
    val japanese: Japanese?,
    val score: Score?,
    val info: Info?,
    val bsor: Bsor?,
    val gameStatus: String?,
    val isLive: Boolean,
) : GameItem {
    override fun getViewType() = 1

    data class Header(
        val additionalInfo: String?,
        val stadium: String?,
        val liveVideo: LiveVideo?,
    )

    data class LiveVideo(
        val labelText: String,
        val isLiveColor: Boolean,
    )

    data class Japanese(
        val homeJapanese: String?,
        val visitorJapanese: String?,
    )

    data class Score(
        val homeTeamName: String,
        val homeSubText: String?,
        val homeLogoUrl: String?,
        val homeScore: String?,
        val isHomeWinColor: Boolean,
        val visitorTeamName: String,
        val visitorSubText: String?,
        val visitorLogoUrl: String?,
        val visitorScore: String?,
        val isVisitorWinColor: Boolean,
        val time: String?,
    )

    data class Info(
        val homeFirstPlayer: Player?,
        val homeSecondPlayer: Player?,
        @DrawableRes val homeAttackImageRes: Int?,
        val visitorFirstPlayer: Player?,
        val visitorSecondPlayer: Player?,
        @DrawableRes val visitorAttackImageRes: Int?,
        val displayStatusName: String,
    )

    data class Player(
        val type: String,
        val name: String,
    )

    /**
     * Unlike the nullable attack images in Info, all four drawable IDs here are required.
     */
    data class Bsor(
        @DrawableRes val ballImageRes: Int,
        @DrawableRes val strikeImageRes: Int,
        @DrawableRes val outImageRes: Int,
        @DrawableRes val runnerImageRes: Int,
    )
}
