/*
 * Turns the sections of a live feed item (scoreboard, batter-versus-pitcher stats, pitch sequence,
 * pitch history, ball count, runners, latest play text) into the domain models of a live text
 * view. The only state is the two TeamParam values fixed at construction, which supply the Team
 * models attached to scoreboards and matchups. The public methods do not depend on each other and
 * can be called in any order. Six of them return null when their section of the item is absent,
 * while the scoreboard and history methods always produce a value. A missing required field raises
 * TranslateException, and nested conversions log it through logd before rethrowing it unchanged.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater

import app.match.CombinationOfPitchesResponse
import app.match.FeedResponse
import app.match.HistoryResponse
import app.match.ScoreBoardResponse
import app.match.VsStatResponse
import jp.co.weltalin.android.sports.npb.textlive.logd
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.Team
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.TeamParam
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.BallOrbitImage
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.BatterVsPlayer
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.BatterVsStats
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.BattingResultType
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.Bso
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.CombinationOfPitches
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.GameLiveVsPlayer
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.InningInfo
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.LatestInformation
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.LiveMatchSummary
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.PitcherVsPlayer
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.PitchingDelivery
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.PitchingDeliveryHistory
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.PitchingDeliveryPitch
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.PitchingDeliveryResult
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.Runner
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.TeamScore

/**
 * Holds no mutable state, so one instance can translate any number of feed items for the same pair
 * of teams.
 */
class GameLiveTranslator(
    private val homeTeamParam: TeamParam,
    private val visitorTeamParam: TeamParam,
) {

    fun toGameLiveScoreboard(
        response: ScoreBoardResponse,
    ): LiveMatchSummary {
        // Both sides of the scoreboard and the home team id are required, so a partial response
        // fails instead of producing a one-sided board.
        val h =
            response.home ?: throw TranslateException("GameLive sb/H is invalid")
        val a =
            response.away ?: throw TranslateException("GameLive sb/A is invalid")
        val hid =
            h.teamId ?: throw TranslateException("GameLive sb/H invalid")
        // The response's home side always fills the first slot and its away side the second; this
        // check only picks which TeamParam is attached to each. If the id matches neither param,
        // the else branch is taken.
        val isHomeMatch = homeTeamParam.id == hid
        val (homeScoreboard, visitorScoreboard) = if (isHomeMatch) {
            toTeamInningScore(h, true, homeTeamParam) to toTeamInningScore(
                a,
                false,
                visitorTeamParam
            )
        } else {
            toTeamInningScore(h, true, visitorTeamParam) to toTeamInningScore(
                a,
                false,
                homeTeamParam
            )
        }
        // distinct keeps first occurrence order, so home innings 1 to 8 and away innings 1 to 9
        // give titles "1" through "9".
        return LiveMatchSummary(
            homeScoreboard,
            visitorScoreboard,
            // Inning titles of both teams, without duplicates
            (listOf(homeScoreboard.inningScores, visitorScoreboard.inningScores)
                .flatten()
                .map { it.number }.distinct()
                    )
        )
    }

    /**
     * Null totals stay null rather than becoming "0", and a null inning list becomes an empty
     * list; a present list with any entry lacking its inning or score fails the whole scoreboard.
     */
    private fun toTeamInningScore(
        score: ScoreBoardResponse.Team,
        isHome: Boolean,
        team: TeamParam,
    ): TeamScore {
        return TeamScore(
            team = toTeam(team),
            totalScore = score.totalScore?.toString(),
            totalHit = score.totalHit?.toString(),
            totalError = score.totalError?.toString(),
            inningScores = score.inningScoreList?.let { list ->
                buildList {
                    list.forEach {
                        val inning = it.inning
                            ?: throw TranslateException("GameLive sb/H or A/IS/I is invalid")
                        val inningScore = it.score
                            ?: throw TranslateException("GameLive sb/H or A/IS/S is invalid")
                        // A missing current flag counts as not current, and that flag is what ends
                        // up in isTop.
                        val isLatest = it.currentFlag ?: false
                        add(
                            InningInfo(
                                isTop = isLatest,
                                number = inning.toString(),
                                inningId = if (isHome) {
                                    // inningId joins the inning number with a digit by string
                                    // concatenation. For inning 9 this gives home "X" as "91", any
                                    // other home score as "92", and the away side always as "91".
                                    if (inningScore == "X") {
                                        inning.toString() + 1
                                    } else {
                                        inning.toString() + 2
                                    }
                                } else {
                                    inning.toString() + 1
                                },
                                inningLabel = inningScore
                            )
                        )
                    }
                }
            } ?: listOf()
        )
    }

    /**
     * Returns null only when the item has no stats section. A missing pitcher or batter block
     * becomes a placeholder with null id, team id "0" and an empty name. A present block must
     * carry team id, name and arm type, while number and grade fall back to "" and 0.
     */
    @Throws(TranslateException::class)
    fun toGameLiveVsPlayer(
        item: FeedResponse.Item,
    ): GameLiveVsPlayer? {
        return item.vsStatsResponse?.let { stat ->
            val pitcher = stat.versusPitcherStats?.let { p ->
                PitcherVsPlayer(
                    id = p.playerId,
                    teamId = p.teamId
                        ?: throw TranslateException("GameLive vs_stat/Pit/TId is invalid"),
                    name = p.playerName
                        ?: throw TranslateException("GameLive vs_stat/Pit/N is invalid"),
                    armType = p.pitchingLeftRightType
                        ?: throw TranslateException("GameLive vs_stat/Pit/T is invalid"),
                    backNumber = p.playerNumber ?: "",
                    grade = p.grade ?: 0,
                    vsStats = try {
                        // A failure inside the stats conversion is logged here and rethrown, so
                        // the whole matchup fails rather than showing partial stats.
                        PitcherStatsTranslator.translate(
                            p
                        )
                    } catch (e: TranslateException) {
                        logd(e.toString())
                        throw e
                    }
                )
            } ?: PitcherVsPlayer(
                id = null,
                teamId = "0",
                name = "",
                armType = 0,
                backNumber = "",
                grade = 0,
            )
            // Follows the same rules as the pitcher block, with the batter's stats built by
            // toBatterStats.
            val batter = stat.versusBatterStats?.let { b ->
                BatterVsPlayer(
                    id = b.playerId,
                    name = b.playerName
                        ?: throw TranslateException("GameLive vs_stat/Bat/N is invalid"),
                    teamId = b.teamId
                        ?: throw TranslateException("GameLive vs_stat/Bat/TId is invalid"),
                    armType = b.pitchingLeftRightType
                        ?: throw TranslateException("GameLive vs_stat/Bat/T is invalid"),
                    backNumber = b.playerNumber ?: "",
                    grade = b.grade ?: 0,
                    vsStats = try {
                        toBatterStats(b)
                    } catch (e: TranslateException) {
                        logd(e.toString())
                        throw e
                    }
                )
            } ?: BatterVsPlayer(
                id = null,
                teamId = "0",
                name = "",
                armType = 0,
                backNumber = "",
                grade = 0,
            )
            // The player of the home side comes first
            if (stat.isPitcherHome == true) {
                GameLiveVsPlayer(toTeam(homeTeamParam), toTeam(visitorTeamParam), pitcher, batter)
            } else {
                // The team arguments are identical in both branches; only the order of the two
                // players swaps. A null isPitcherHome takes this branch.
                GameLiveVsPlayer(toTeam(homeTeamParam), toTeam(visitorTeamParam), batter, pitcher)
            }
        }
    }

    /**
     * A pitch is attached only when both its number and result type are present. Missing text
     * becomes "", and the game counts as playing only when the status id equals 3, so a missing
     * status reads as not playing.
     */
    fun toLatestInformation(
        item: FeedResponse.Item,
    ): LatestInformation? {
        return item.mainResponse?.let { main ->
            val nowPitch = if (main.pitchNumber != null && main.pitResultType != null) {
                PitchingDeliveryPitch(
                    number = main.pitchNumber.toString(),
                    type = main.pitResultType,
                )
            } else {
                null
            }
            LatestInformation(
                pitch = nowPitch,
                result = main.text ?: "",
                resultType = battingResultType(main.textType),
                isGamePlaying = item.statusResponse?.playStatusId == 3
            )
        }
    }

    /**
     * Every pitch needs all five fields. One incomplete entry throws and discards the whole list,
     * while a null list gives an empty one.
     */
    private fun toPitchingList(
        combinationOfPitchesResponse: CombinationOfPitchesResponse,
    ): List<CombinationOfPitches.Pitching> {

        return combinationOfPitchesResponse.pitchingList?.let {
            buildList {
                it.forEach { pit ->
                    add(
                        CombinationOfPitches.Pitching(
                            num = pit.num
                                ?: throw TranslateException("GameLive pit/Pit/N is invalid"),
                            type = pit.type
                                ?: throw TranslateException("GameLive pit/Pit/T is invalid"),
                            x = pit.x
                                ?: throw TranslateException("GameLive pit/Pit/X is invalid"),
                            y = pit.y
                                ?: throw TranslateException("GameLive pit/Pit/Y is invalid"),
                            direction = pit.direction
                                ?: throw TranslateException("GameLive pit/Pit/D is invalid")
                        )
                    )
                }
            }
        } ?: listOf()
    }

    /**
     * A present batter block with no type defaults to 0, while an absent batter block stays null.
     */
    fun toCombinationOfPitches(
        item: FeedResponse.Item,
    ): CombinationOfPitches? {
        return item.combinationOfPitchesResponse?.let { pit ->
            CombinationOfPitches(
                batter = pit.batter?.let { CombinationOfPitches.Batter(it.type ?: 0) },
                pitchingList = try {
                    toPitchingList(pit)
                } catch (e: TranslateException) {
                    logd(e.toString())
                    throw e
                }
            )
        }
    }

    /**
     * A null code or any code other than 2, 3 and 4 maps to NO_HIT. For example, both 1 and 5 read
     * as NO_HIT.
     */
    private fun battingResultType(
        t: Int?,
    ): BattingResultType {
        return when (t) {
            3 -> BattingResultType.HIT
            2 -> BattingResultType.NO_HIT_AND_RUNS_BATTED_IN
            4 -> BattingResultType.HIT_AND_RUNS_BATTED_IN
            else -> BattingResultType.NO_HIT
        }
    }

    /**
     * The image id is converted with toInt and zero-padded to three digits, so 7 gives "dakyu_007"
     * and 123 gives "dakyu_123". A null id gives "ground_clear".
     */
    fun toBallOrbitImage(
        item: FeedResponse.Item,
    ): BallOrbitImage? {
        return item.boi?.let { boi ->
            BallOrbitImage(
                boi.imageId?.let {
                    "dakyu_${String.format("%03d", it.toInt())}"
                } ?: "ground_clear"
            )
        }
    }

    /**
     * Each missing count defaults to 0, so a present but empty section reads as no balls, no
     * strikes and no outs.
     */
    fun toBso(
        item: FeedResponse.Item,
    ): Bso? {
        return item.bsoResponse?.let {
            Bso(
                it.ballCount ?: 0,
                it.strikeCount ?: 0,
                it.outCount ?: 0
            )
        }
    }

    /**
     * Every pitch field and the result name are required. The pitch count and BSO info are checked
     * but never copied into the model. A null at-bat result code still maps, to NO_HIT.
     */
    private fun toPitchingDelivery(
        bat: HistoryResponse.Bat.Pitching,
    ): PitchingDelivery {
        val pitch = PitchingDeliveryPitch(
            number = bat.pitchOrder?.toString()
                ?: throw TranslateException("GameLive pit/Bat[0]/Pit/N is invalid"),
            type = bat.atPitResult
                ?: throw TranslateException("GameLive pit/Bat[0]/Pit/T is invalid"),
            speed = bat.speed
                ?: throw TranslateException("GameLive pit/Bat[0]/Pit/S is invalid"),
            text = bat.kind
                ?: throw TranslateException("GameLive pit/Bat[0]/Pit/K is invalid")
        )
        // These values are only required to be present
        if (bat.totalPitchCount == null) {
            throw TranslateException("GameLive pit/Bat[0]/Pit/TN is invalid")
        }
        if (bat.bsoInfo == null) {
            throw TranslateException("GameLive pit/Bat[0]/Pit/BSO is invalid")
        }
        return PitchingDelivery(
            pitch = pitch,
            result = PitchingDeliveryResult(
                type = battingResultType(
                    bat.atBatResult
                ),
                text = bat.oneBallResultName
                    ?: throw TranslateException("GameLive pit/Bat[0]/Pit/R is invalid")
            )
        )
    }

    /**
     * Never returns null. A missing history response, a missing bats list or an empty one all
     * yield a history with no batter and no deliveries. The early return inside let exits the
     * whole function.
     */
    fun toPitchingDeliveryHistory(
        item: FeedResponse.Item,
    ): PitchingDeliveryHistory {
        return item.pitchingHistoryResponse?.bats?.let { bats ->
            if (bats.isEmpty()) return PitchingDeliveryHistory(
                batterInfo = null,
                deliveryList = listOf()
            )
            // Only the first at-bat entry is read; any further entries are ignored.
            val bat = bats[0]

            return PitchingDeliveryHistory(
                batterInfo = bat.playerName
                    ?: throw TranslateException("GameLive pit/Bat[0]/T is invalid"),
                deliveryList = bat.batterInnerBallInfoList?.map {
                    // One malformed pitch fails the whole history after being logged, instead of
                    // being skipped.
                    try {
                        toPitchingDelivery(it)
                    } catch (e: TranslateException) {
                        logd(e.toString())
                        throw e
                    }
                } ?: listOf()
            )
        } ?: PitchingDeliveryHistory(
            batterInfo = null,
            deliveryList = listOf()
        )
    }

    /**
     * Missing runner names become "", which is also how a present section marks an empty base.
     */
    fun toRunner(
        item: FeedResponse.Item,
    ): Runner? {
        return item.runnerResponse?.let {
            Runner(
                first = it.firstRunnerName ?: "",
                second = it.secondRunnerName ?: "",
                third = it.thirdRunnerName ?: ""
            )
        }
    }

    /**
     * The type is checked for null before mapping, so here NO_HIT can only come from an unknown
     * code.
     */
    private fun toAtBatStat(
        atBatStat: VsStatResponse.Batter.AtBatStat,
    ): BatterVsStats.BattingEvent {
        return BatterVsStats.BattingEvent(
            num = atBatStat.num?.toString()
                ?: throw TranslateException("GameLive vs_stat/Bat/ABS/N is invalid"),
            result = atBatStat.result
                ?: throw TranslateException("GameLive vs_stat/Bat/ABS/R is invalid"),
            type = battingResultType(
                atBatStat.type ?: throw TranslateException("GameLive vs_stat/Bat/ABS/T is invalid")
            )
        )
    }

    /**
     * Counts become strings, null stays null, and the average is passed through as given. One
     * invalid past at-bat fails the whole stats block.
     */
    private fun toBatterStats(
        batterStats: VsStatResponse.Batter,
    ): BatterVsStats {

        return BatterVsStats(
            batAverage = batterStats.average,
            hr = batterStats.homeRun?.toString(),
            rbi = batterStats.rbi?.toString(),
            base = batterStats.baseOnBall?.toString(),
            steal = batterStats.stolenBase?.toString(),
            beforeDuelResult = batterStats.atBatStats?.map {
                try {
                    toAtBatStat(
                        it
                    )
                } catch (e: TranslateException) {
                    logd(e.toString())
                    throw e
                }
            } ?: listOf()
        )
    }

    /**
     * The team's minName becomes nameOne; the other fields are copied across unchanged.
     */
    private fun toTeam(
        team: TeamParam,
    ): Team {
        return Team(
            id = team.id,
            name = team.name,
            nameOne = team.minName,
            color = team.color,
        )
    }
}
