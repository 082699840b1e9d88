/*
 * Builds the top screen model from three sources loaded at once: the top API, schedule JSON
 * fetched from a URL held by the menu repository, and app notice info. The top response decides
 * the outcome: loading passes through, a non-success becomes an error, and a success is first
 * turned into an update item. That item may short-circuit into a forced update, and otherwise
 * notice and schedule are awaited and merged into a TopMenu. The schedule JSON is reduced to a
 * ScheduleItem for the "all" genre.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase

import api.ScheduleUrlHolder
import com.adjust.sdk.Adjust
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import java.io.IOException
import jp.co.weltalin.android.sports.npb.textlive.HttpFetcher
import jp.co.weltalin.android.sports.npb.textlive.Result
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.schedule.ResponseType
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.top.TopMenu
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.ListBuilder
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.NoticeRepository
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.TopRepository
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater.ScheduleOptionParser
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater.TopMenuTranslater
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater.TranslateException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import schedule.model.ScheduleItem
import schedule.model.ScheduleResultItem

/**
 * Topに関するUseCase
 */
class TopUseCase(
    private val topRepository: TopRepository,
    private val menuRepository: ListBuilder,
    private val noticeRepository: NoticeRepository,
    private val translator: TopMenuTranslater
) {

    constructor() : this(TopRepository(), ListBuilder(), NoticeRepository(), TopMenuTranslater())

    /**
     * Moves requestApi onto Dispatchers.IO; calling requestApi directly keeps the caller's
     * dispatcher.
     */
    suspend fun fetchTopMenu(): Result<TopMenu> = withContext(Dispatchers.IO) { requestApi() }

    /**
     * TopのAPIに向けてrequestを飛ばし，結果の変換までを一連の流れとして処理する．
     */
    suspend fun requestApi(): Result<TopMenu> {
        return coroutineScope {
            // All three requests start before any await, so they run concurrently; coroutineScope
            // still waits for every child before returning, even on the forced-update return.
            val topDeferred = async { topRepository.request() }
            val scheduleDeferred = async {
                val urlHolder = menuRepository.list as ScheduleUrlHolder
                try {
                    ObjectMapper().readTree(HttpFetcher.fetch(urlHolder.url))
                } catch (e: Exception) {
                    // Only I/O and JSON parse errors map to a null tree; anything else, including
                    // cancellation, is rethrown.
                    if (e !is IOException && e !is JsonProcessingException) {
                        throw e
                    }
                    null
                }
            }
            val noticeDeferred = async { noticeRepository.requestAppInfo() }

            val topResult = topDeferred.await()
            when (topResult) {
                is Result.LoadingResult -> {
                    // Adjust is disabled while the top data is still loading and re-enabled on
                    // every other outcome.
                    Adjust.setEnabled(false)
                    Result.LoadingResult
                }

                is Result.Success -> {
                    Adjust.setEnabled(true)
                    val updateItem = try {
                        translator.buildUpdate(topResult.data)
                    } catch (e: TranslateException) {
                        null
                    }
                    if (updateItem != null
                            && (updateItem.type == 2
                                    || updateItem.type == 4
                                    || updateItem.type == 9)) {
                        // これらの更新タイプではTopMenuのパースをせずに更新情報だけを返す
                        val topMenu = TopMenu(updateItem)
                        // This labelled return leaves coroutineScope, so the forced update becomes
                        // requestApi's result once the unawaited children finish.
                        return@coroutineScope Result.ForcedUpdate(topMenu)
                    }

                    val notice = noticeDeferred.await()
                    // A null tree or a schedule without the "all" genre gives null here, which
                    // turns the outcome into an error below.
                    val schedule = translateSchedule(scheduleDeferred.await(), "all")
                    var topMenu: TopMenu? = null
                    if (updateItem != null && schedule != null) {
                        topMenu = try {
                            translator.buildTopMenu(topResult.data, updateItem, notice, schedule)
                        } catch (e: TranslateException) {
                            null
                        }
                    }
                    // A missing update item, a missing schedule or a TranslateException from
                    // buildTopMenu all end as Result.Error wrapping a bare Exception.
                    if (topMenu != null) {
                        Result.Success(topMenu)
                    } else {
                        Result.Error(Exception())
                    }
                }

                else -> {
                    Adjust.setEnabled(true)
                    Result.Error(Exception())
                }
            }
        }
    }

    /**
     * 日程APIのJSONを変換する．変換できなかった場合はnullを返す．
     */
    private fun translateSchedule(node: JsonNode?, genreId: String): ScheduleItem? {
        if (node == null) {
            return null
        }
        // Options are parsed before the genre checks, and a null option makes the whole result
        // null even when the genre parsed.
        val option = ScheduleOptionParser.parseOption(node)
        val result = try {
            // path returns a missing node rather than null, so a response without ResultSet also
            // fails this check and becomes a TranslateException.
            if (!node.path("ResultSet").has("Result")) {
                throw TranslateException("Schedule.result.Result is invalid")
            }
            if (!node.path("ResultSet").get("Result").has(genreId)) {
                throw TranslateException("Schedule.result.Result/{genreId} is invalid")
            }
            // The non-null assertion rests on both keys having been checked just above.
            val genreNode = node.path("ResultSet").get("Result").get(genreId)!!
            val dateList = ScheduleOptionParser.parseDates(genreNode)
            val initialIndex = ScheduleOptionParser.parseCurrentYear(dateList)
            val scheduleList = ScheduleOptionParser.parseScheduleList(genreNode, dateList)
            val positionMap = ScheduleOptionParser.parseDatePageMap(dateList)
            // requestApi always passes "all", so from this class the full list is just a copy of
            // the genre list; other genres would parse the "all" node with its own dates.
            val allScheduleList = if (genreId == "all") {
                scheduleList.toMutableList()
            } else {
                val allNode = node.path("ResultSet").get("Result").get("all")!!
                ScheduleOptionParser.parseScheduleList(allNode, ScheduleOptionParser.parseDates(allNode))
            }
            ScheduleResultItem(initialIndex, scheduleList, positionMap, allScheduleList)
        } catch (e: TranslateException) {
            null
        }
        // Every returned ScheduleItem is tagged SUCCESS_ALL, whatever genre was asked for.
        return if (result != null && option != null) {
            ScheduleItem(ResponseType.SUCCESS_ALL, option, result)
        } else {
            null
        }
    }
}
