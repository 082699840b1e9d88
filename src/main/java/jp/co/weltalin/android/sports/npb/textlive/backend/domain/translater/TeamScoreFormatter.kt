/*
 * Turns one team entry of a widget game into a label such as "侍 3". The label is a short name plus
 * the score. A handful of listed ids get fixed one-character names, and every other id takes
 * shortName from the options lookup.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.OptionsRepository
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.ResourceLookup
import app.schedule.GameTeam

internal class TeamScoreFormatter(
    repository: OptionsRepository,
    val season: Int
) {
    /**
     * Exposes the constructor's OptionsRepository as a ResourceLookup, so WidgetGameListTranslater
     * can pass it on to GameDetailTranslator.
     */
    val repository: ResourceLookup = repository

    // チームの略称とスコアを "略称 スコア" の形で返す。チームがなければ空文字
    fun formatTeam(team: GameTeam?): String {
        return team?.run {
            // A team that is present but lacks id or s fails the whole call with
            // TranslateException; only a null team yields the empty string.
            val id = id ?: throw TranslateException("WidgetSchedule.GameList G/H or V/Id is invalid")
            val score = s?.toString() ?: throw TranslateException("WidgetSchedule.GameList G/H or V/S is invalid")
            val option = repository.getByName(id)
            val teamName = when (id) {
                "DOM" -> "ド"
                "ISR" -> "イ"
                "JPN" -> "侍"
                "KOR" -> "韓"
                "MEX" -> "メ"
                "USA" -> "米"
                "360" -> "侍"
                else -> option.shortName
            }
            "$teamName $score"
        } ?: ""
    }
}
