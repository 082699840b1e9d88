/*
 * Converts a pitcher's stat response into a TextLiveList of labelled, styled text items. Eight
 * counts are required, and a null in any of them aborts with TranslateException. ERA and pitch
 * count are optional. The output order is fixed: the optional items lead, and each stat has its
 * own item style.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.TextLiveList
import app.match.VsStatResponse

object PitcherStatsTranslator {
    @JvmStatic
    @Throws(TranslateException::class)
    fun translate(response: VsStatResponse.Pitcher): TextLiveList {
        // The required fields are checked top to bottom, so only the first missing one is
        // reported. A null IP, for example, throws before BF is ever read.
        val inningNumber = response.inningNumber ?: throw TranslateException("GameLive vs_stat/Pit/IP is invalid")
        val batsmenFaced = response.batsmenFaced ?: throw TranslateException("GameLive vs_stat/Pit/BF is invalid")
        val hitAgainst = response.hitAgainst ?: throw TranslateException("GameLive vs_stat/Pit/H is invalid")
        val strikeoutGot = response.strikeoutGot ?: throw TranslateException("GameLive vs_stat/Pit/SO is invalid")
        val baseOnBallAllowed = response.baseOnBallAllowed ?: throw TranslateException("GameLive vs_stat/Pit/BB is invalid")
        val hitByPitch = response.hitByPitch ?: throw TranslateException("GameLive vs_stat/Pit/HB is invalid")
        val runAllowed = response.runAllowed ?: throw TranslateException("GameLive vs_stat/Pit/R is invalid")
        val earnedRun = response.earnedRun ?: throw TranslateException("GameLive vs_stat/Pit/ER is invalid")
        // ERA and pitch count are optional and are left out when absent
        val items = listOf(
                response.era?.let { TextLiveList.TextItemLink("防", it) },
                response.pitchCount?.let { TextLiveList.TextItemSpaced("球", it) },
                TextLiveList.TextItemLarge("回", inningNumber),
                TextLiveList.TextItemRed("打", "$batsmenFaced"),
                TextLiveList.TextItemSmall("安", "$hitAgainst"),
                TextLiveList.TextItemHidden("振", "$strikeoutGot"),
                TextLiveList.TextItemBold("四", "$baseOnBallAllowed"),
                TextLiveList.TextItemHighlight("死", "$hitByPitch"),
                TextLiveList.TextItemIndented("失", "$runAllowed"),
                TextLiveList.TextItemNote("責", "$earnedRun")
        ).filterNotNull()
        // filterNotNull drops an absent ERA or pitch count, so the list holds eight to ten items.
        // With both present it holds ten, and with neither it holds eight.
        return TextLiveList(ArrayList(items))
    }
}
