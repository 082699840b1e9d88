/*
 * Bundles every section of one game's live view into one value. Each field is nullable, so each
 * section must be checked for absence on its own.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live

/**
 * As a data class, equals and copy cover all fourteen fields.
 */
data class GameLive(
    val scoreBoard: LiveMatchSummary?,
    val latestInformation: LatestInformation?, // 最新情報
    val subText: String?, // サブテキスト
    val bso: Bso?,
    val ballOrbitImage: BallOrbitImage?, // 配球ビジュアル
    val runner: Runner?,
    val position: Position?, // ポジション
    val combinationOfPitches: CombinationOfPitches?, // 配球表
    val conditionsStats: ConditionsStats?, // 条件別成績
    val vsStats: GameLiveVsPlayer?,
    val pitchingHistory: PitchingDeliveryHistory?, // 投球履歴
    val archive: ArchiveState?,
    val mvpButtonStatus: MvpButtonStatus?,
    val live: Live?
)
