/*
 * Fetches the schedule and translates it into a ScheduleApiItem for a given current date, wrapped
 * in a Result. fetchSchedule runs requestApi on Dispatchers.IO. A null response and a
 * TranslateException both become Result.Error with a bare Exception.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase

import jp.co.weltalin.android.sports.npb.textlive.Result
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.schedule.ScheduleApiItem
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.ScheduleRepository
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater.ScheduleApiTranslater
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater.TranslateException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScheduleUseCase(
    private val repository: ScheduleRepository,
    private val translator: ScheduleApiTranslater
) {

    /**
     * ScheduleApiTranslater is referenced without parentheses, so the single shared object is
     * passed rather than a new instance.
     */
    constructor() : this(ScheduleRepository(), ScheduleApiTranslater)

    suspend fun fetchSchedule(date: String): Result<ScheduleApiItem> = withContext(Dispatchers.IO) { requestApi(date) }

    suspend fun requestApi(currentDate: String): Result<ScheduleApiItem> {
        // The request takes no date; currentDate only steers the translation.
        val apiResponse = repository.request()

        if (apiResponse == null) {
            return Result.Error(Exception())
        }

        return try {
            val scheduleApiItem = translator.toScheduleApiItem(
                apiResponse,
                currentDate
            )
            Result.Success(scheduleApiItem)
        } catch (e: TranslateException) {
            Result.Error(Exception())
        }
    }
}
