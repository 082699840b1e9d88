/*
 * Turns a feed response item into a GameLive display model. Most sections are passed to the
 * injected translator, while positions, conditions stats, the MVP button and the live link are
 * built here. A missing optional section becomes a null field. A missing required field throws
 * TranslateException, which ends the whole translation. The companion functions keep no state and
 * can be called directly with a FeedResponse.Item.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater

import android.webkit.URLUtil
import app.match.FeedResponse
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.ArchiveState
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.ConditionsStats
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.GameLive
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.Live
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.MvpButtonStatus
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.Position

/**
 * Keeps no state besides the translator it delegates to, so one instance can be reused across
 * responses.
 */
class GameLiveTranslater(val translater: GameLiveTranslator) {

    /**
     * Returns null only when the response has no item. Otherwise every section is built in one
     * constructor call, so a TranslateException from any section aborts the result instead of
     * giving a partial GameLive.
     */
    @Throws(TranslateException::class)
    fun translate(response: FeedResponse): GameLive? {

        val item = response.item ?: return null
        return try {
            GameLive(
                scoreBoard = item.scoreBoardResponse?.let { translater.toGameLiveScoreboard(it) },
                latestInformation = translater.toLatestInformation(item),
                subText = item.subResponse?.let { it.text ?: "" },
                bso = translater.toBso(item),
                ballOrbitImage = translater.toBallOrbitImage(item),
                runner = translater.toRunner(item),
                position = item.positionResponse?.let {
                    // Each absent name becomes an empty string, so a present position section
                    // always yields nine non-null names.
                    Position(
                        pitcherName = it.pitcherName ?: "",
                        catcherName = it.catcherName ?: "",
                        firstBasemanName = it.firstBasemanName ?: "",
                        secondBasemanName = it.secondBasemanName ?: "",
                        shortStopName = it.shortStopName ?: "",
                        thirdBasemanName = it.thirdBasemanName ?: "",
                        leftFielderName = it.leftFielderName ?: "",
                        centerFielderName = it.centerFielderName ?: "",
                        rightFielderName = it.rightFielderName ?: ""
                    )
                },
                combinationOfPitches = translater.toCombinationOfPitches(item),
                conditionsStats = translateConditionsStats(item),
                vsStats = translater.toGameLiveVsPlayer(item),
                pitchingHistory = translater.toPitchingDeliveryHistory(item),
                archive = item.archiveResponse?.let { ArchiveState(it.archiveFlag) },
                mvpButtonStatus = item.mvpResponse?.let { mvpResponse ->
                    when (mvpResponse.vs ?: throw TranslateException("GameLive mvp/VS is invalid")) {
                        // A present mvp section with a null vs throws, failing the whole game.
                        // Code 1 shows the vote label but disabled, 2 enables voting, and 3 shows
                        // the results label enabled.
                        1 -> MvpButtonStatus(text = "MVP投票する", enable = false)
                        2 -> MvpButtonStatus(text = "MVP投票する", enable = true)
                        3 -> MvpButtonStatus(text = "MVP投票結果", enable = true)
                        // Code 9 and every unlisted code give an empty, disabled button, so
                        // unknown codes never fail translation.
                        9 -> MvpButtonStatus(text = "", enable = false)
                        else -> MvpButtonStatus(text = "", enable = false)
                    }
                },
                live = translateLive(item)
            )
        } catch (e: TranslateException) {
            e.toString()
            // The same exception is rethrown, so callers see the TranslateException raised by
            // whichever section failed.
            throw e
        }
    }

    companion object {
        /**
         * Returns null when the item has no conditions stats. The batter and pitcher parts are
         * each null independently when their sub-section is absent.
         */
        @Throws(TranslateException::class)
        fun translateConditionsStats(item: FeedResponse.Item): ConditionsStats? {
            val conditionsStats = item.conditionsStatsResponse ?: return null

            val conditionsStatsBatterTeam =
                conditionsStats.batter?.let { batter ->
                    val stats = batter.stats?.map {
                        // Only the title is required per stat. Numeric counts are turned into
                        // strings, and absent values become empty strings.
                        ConditionsStats.BatterConditions.BatterStat(
                            title = it.title ?: throw TranslateException("GameLive cond_stat/Bat/T is invalid"),
                            average = it.battingAverage ?: "",
                            homeRun = it.homeRun?.toString() ?: "",
                            rbi = it.rbi?.toString() ?: "",
                            versusTeam = it.versusTeam ?: "",
                            atBat = it.atBat?.toString() ?: "",
                            hit = it.hit?.toString() ?: "",
                            baseOnBall = it.baseOnBall?.toString() ?: "",
                            stolenBase = it.stolenBase?.toString() ?: ""
                        )
                    }
                    // A null batter teamId throws, but an empty one is replaced by "0". A null
                    // name also throws.
                    ConditionsStats.BatterConditions(
                        teamId = (batter.teamId ?: throw TranslateException("GameLive cond_stat/Bat/TId is invalid"))
                            .takeIf { it.isNotEmpty() } ?: "0",
                        name = batter.name ?: throw TranslateException("GameLive cond_stat/Bat/N is invalid"),
                        type = run {
                            // Batter types 2 and 3 are shifted up by one, for example 2 gives 3.
                            // Other values, including null, pass through unchanged.
                            val batterType = when (batter.type) {
                                2, 3 -> batter.type?.plus(1)
                                else -> batter.type
                            }
                            val pitcherType = conditionsStats.pitcher?.type
                            // A pitcher type, when present, overrides the batter's own type. With
                            // pitcher type 1 and batter type 2 the result is 1. With no pitcher
                            // type, batter type 2 gives 3. When both are null the result is 0.
                            pitcherType ?: batterType ?: 0
                        },
                        stats = stats
                    )
                }

            val conditionsStatsPitcherTeam =
                conditionsStats.pitcher?.let { pitcher ->
                    val inningSummaries = pitcher.stats?.map {
                        // As for batters, a missing title throws and every other figure defaults
                        // to an empty string.
                        ConditionsStats.LiveMatchTeam.InningSummaryModel(
                            title = it.title ?: throw TranslateException("GameLive cond_stat/Pit/T is invalid"),
                            game = it.game?.toString() ?: "",
                            win = it.win?.toString() ?: "",
                            loss = it.loss?.toString() ?: "",
                            save = it.save?.toString() ?: "",
                            era = it.era ?: "",
                            average = it.average ?: "",
                            homeRunAllowed = it.homeRunAllowed?.toString() ?: "",
                            strikeoutGot = it.strikeoutGot?.toString() ?: "",
                            versusTeam = it.versusTeam ?: "",
                            inningNumber = it.inningNumber ?: "",
                            inningsPitched = it.inningsPitched?.toString() ?: "",
                            hitAllowed = it.hitAllowed?.toString() ?: "",
                            runAllowed = it.runAllowed?.toString() ?: ""
                        )
                    }

                    // Unlike the batter, a null or empty pitcher teamId both become "0" without
                    // throwing. The type defaults to 0, and the name is passed on as is, even when
                    // null.
                    ConditionsStats.LiveMatchTeam(
                        teamId = pitcher.teamId.takeIf { !it.isNullOrEmpty() } ?: "0",
                        type = pitcher.type ?: 0,
                        name = pitcher.name,
                        summaries = inningSummaries
                    )
                }


            // A missing home flag is treated as false.
            return ConditionsStats(
                batterConditions = conditionsStatsBatterTeam,
                isPitcherHome = conditionsStats.isPitcherHome ?: false,
                liveMatchTeam = conditionsStatsPitcherTeam
            )
        }

        @Throws(TranslateException::class)
        fun translateLive(item: FeedResponse.Item): Live? {
            // Returns null when the item has no live section. Once it is present, every field
            // below is required.
            val liveResponse = item.liveResponse ?: return null
            // Each field is checked in order, and the first missing one throws a
            // TranslateException naming it. The URL is validated only after its presence check
            // passes.
            return Live(
                externalFlag = liveResponse.externalFlag ?: throw TranslateException("GameLive live/externalFlag is invalid"),
                linkFlag = liveResponse.linkFlag ?: throw TranslateException("GameLive live/linkFlag is invalid"),
                linkText = liveResponse.linkText ?: throw TranslateException("GameLive live/linkText is invalid"),
                permission = liveResponse.permission ?: throw TranslateException("GameLive live/permission is invalid"),
                sec = liveResponse.sec ?: throw TranslateException("GameLive live/sec is invalid"),
                // an invalid URL is replaced by an empty one
                url = (liveResponse.url ?: throw TranslateException("GameLive live/url is invalid"))
                    .let { if (URLUtil.isValidUrl(it)) it else "" }
            )
        }
    }
}
