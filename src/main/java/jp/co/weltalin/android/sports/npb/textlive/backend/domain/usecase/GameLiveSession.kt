/*
 * Holds the team params and listener for one game's live feed, and wires an ArchiveRepository to a
 * GameInfoCallback that reports back through this session. The callback reads listener and both
 * team params from the session, so they must stay visible outside the class. Properties initialise
 * in declaration order, so the params are set before the repository and callback are created.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.TeamParam
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.gameinfo.GameInfo
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.GameInfoText
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.LivePair
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.ArchiveRepository

/**
 * 試合速報についての更新とパース処理を請け負います。<br>
 */
class GameLiveSession(endpoint: String,
                      query: String,
                      homeTeamParam: TeamParam,
                      visitorTeamParam: TeamParam,
                      val listener: LiveListener) {

    /**
     * The constructor parameters are re-exposed as properties so GameInfoCallback can hand them to
     * GameInfoTranslater.
     */
    val homeTeamParam = homeTeamParam
    val visitorTeamParam = visitorTeamParam

    /**
     * クライアントに流すデータが複数あって、そこに依存関係はないので、別々のcallbackの形をとります。<br>
     */
    interface LiveListener {
        /** LiveInfoの取得を通知します */
        fun onLiveInfo(livePair: LivePair)
        /** ライブリンクの取得を通知します */
        fun onLiveLink(text: GameInfoText)
        /** GameInfoの取得を通知します */
        fun onGameInfo(gameInfo: GameInfo)
        /** APIの通信でエラーが発生したことを通知します */
        fun onError()
    }

    /**
     * 試合速報を通信するRepository本体です。
     */
    val liveRepository = ArchiveRepository(endpoint, query, GameInfoCallback(this))
}
