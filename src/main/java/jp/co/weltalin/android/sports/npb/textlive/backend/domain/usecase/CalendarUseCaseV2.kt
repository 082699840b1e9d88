/*
 * Fetches a team's calendar on the IO dispatcher and translates it into CalendarMonthsState
 * wrapped in Result. fetchCalendar passes its date as requestApi's genre argument, which then goes
 * to repository.request first, with teamId second.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase

import state.CalendarMonthsState
import jp.co.weltalin.android.sports.npb.textlive.Result
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.CalendarRepository
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater.CalendarTranslator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class CalendarUseCaseV2(
    private val repository: CalendarRepository,
    private val translator: CalendarTranslator
) {

    /**
     * Default wiring with fresh repository and translator instances; the primary constructor takes
     * them as parameters instead.
     */
    constructor() : this(CalendarRepository(), CalendarTranslator())

    suspend fun fetchCalendar(date: String, teamId: String): Result<CalendarMonthsState> =
        withContext(Dispatchers.IO) { requestApi(teamId, date) }

    suspend fun requestApi(
        teamId: String,
        genre: String
    ): Result<CalendarMonthsState> {
        return coroutineScope {
            val calendarApiResponse = async {
                repository.request(
                    genre,
                    teamId
                )
            }.await()

            // A null response becomes Result.Error with an empty Exception, so no cause reaches
            // the caller. On success the translator also receives teamId.
            if (calendarApiResponse != null) {
                Result.Success(translator.translateCalendarApiResponse(calendarApiResponse, teamId))
            } else {
                Result.Error(Exception())
            }
        }
    }
}
