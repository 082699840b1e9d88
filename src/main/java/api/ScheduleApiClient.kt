/*
 * Pairs a Retrofit instance with the fixed schedule URL and a suspending service. Callers create
 * the service and pass scheduleUrl to fetch.
 */
package api

import app.schedule.ScheduleResponse
import config.AppConfig
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * 日程 API のクライアント。
 */
class ScheduleApiClient {

    val retrofit: Retrofit = RetrofitFactory.create()

    val scheduleUrl: String = AppConfig.url("/v1/schedule")

    interface ScheduleService {
        @GET
        suspend fun fetch(@Url url: String): ScheduleResponse
    }
}
