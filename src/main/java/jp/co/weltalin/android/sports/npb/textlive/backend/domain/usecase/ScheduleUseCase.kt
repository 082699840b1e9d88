package jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase

import jp.co.weltalin.android.sports.npb.textlive.Result
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.schedule.ScheduleApiItem
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.ScheduleRepository
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater.ScheduleApiTranslater
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater.TranslateException

class ScheduleUseCase(
    private val repository: ScheduleRepository,
    private val translator: ScheduleApiTranslater
) {
    /**
     * A null response and a TranslateException both become an error with a bare Exception. The
     * cause is dropped.
     */
    suspend fun requestApi(currentDate: String): Result<ScheduleApiItem> {
        val apiResponse = repository.request()

        if (apiResponse == null) {
            return Result.ErrorResult(Exception())
        }

        return try {
            val scheduleApiItem = translator.toScheduleApiItem(
                apiResponse,
                currentDate
            )
            Result.SuccessResult(scheduleApiItem)
        } catch (e: TranslateException) {
            Result.ErrorResult(Exception())
        }
    }
}
