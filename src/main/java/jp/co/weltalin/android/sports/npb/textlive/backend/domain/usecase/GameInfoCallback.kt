/*
 * Receives the raw string from a repository request and turns it into listener calls on the owning
 * GameLiveSession. Non-empty input is parsed by a GameInfoTranslater built from the session's home
 * and visitor team params. The parsed item list is scanned for MVP and live-link entries, and the
 * listener then gets onGameInfo, then onLiveInfo if anything was found, then onLiveLink. Null or
 * empty input, a TranslateException and a transport failure each end in exactly one onError call.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.gameinfo.GameInfoLiveLink
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.gameinfo.GameInfoMvp
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.GameInfoText
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.Live
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.LivePair
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.MvpButtonStatus
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.ResultCallback
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater.GameInfoTranslater
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater.TranslateException

class GameInfoCallback(private val outerClass: GameLiveSession) : ResultCallback<String> {
    override fun onSuccess(result: String?) {
        // 取得したデータのパースが成功したらLiveLinkを更新します
        if (result == null || result.isEmpty()) {
            outerClass.listener.onError()
            return
        }

        var livePairRet: LivePair? = null
        val translater = GameInfoTranslater(outerClass.homeTeamParam, outerClass.visitorTeamParam)
        // A TranslateException becomes null so the else branch below reports it through onError;
        // other exceptions are not caught here.
        val returnItem = try {
            translater.parse(result)
        } catch (e: TranslateException) {
            null
        }
        if (returnItem != null) {
            var mvpButton: MvpButtonStatus? = null
            var liveRet: Live? = null
            // If the list holds several MVP or live-link items, the last of each kind wins,
            // because each match overwrites the variable.
            for (item in returnItem.gameInfoItemList) {
                if (item is GameInfoMvp) {
                    // Statuses 1 and 2 share the voting label and differ only in the boolean, 3
                    // gives the results label, and any other value gives an empty label with
                    // false, so every MVP item yields a non-null button.
                    mvpButton = when (item.voteStatus) {
                        1 -> MvpButtonStatus("MVP投票する", false)
                        2 -> MvpButtonStatus("MVP投票する", true)
                        3 -> MvpButtonStatus("MVP投票結果", true)
                        else -> {
                            MvpButtonStatus("", false)
                        }
                    }
                } else if (item is GameInfoLiveLink) {
                    liveRet = Live(item.externalFlag, item.linkFlag, item.linkText,
                            item.permission, item.sec, item.url)
                }
            }
            // A LivePair is built when at least one half was found, and either half may still be
            // null inside it.
            livePairRet = if (mvpButton != null || liveRet != null) LivePair(mvpButton, liveRet) else null
            // GameInfoText is built even when liveRet is null, so onLiveLink fires after every
            // successful parse.
            val gameInfoText = GameInfoText(liveRet)

            outerClass.listener.onGameInfo(returnItem)
            if (livePairRet != null) {
                outerClass.listener.onLiveInfo(livePairRet)
            }
            outerClass.listener.onLiveLink(gameInfoText)
        } else {
            outerClass.listener.onError()
        }
    }

    override fun onFailure() {
        outerClass.listener.onError()
    }
}
