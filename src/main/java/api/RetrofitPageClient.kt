/*
 * Holds a Retrofit instance and a suspending service for the calendar data. The URL comes in whole
 * with each fetch.
 */
package api

import app.model.response.ScheduleSummary
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * カレンダー API のクライアント。URL は CalendarUrlBuilder が組み立てる。
 */
class RetrofitPageClient {

    val retrofit: Retrofit = RetrofitFactory.create()

    interface PageService {
        @GET
        suspend fun fetch(@Url url: String): ScheduleSummary
    }
}
