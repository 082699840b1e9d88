/*
 * Fetches a calendar schedule summary for a team and season through Retrofit, returning null
 * instead of throwing when anything fails.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository

import api.RetrofitPageClient
import app.textlive.binding.CalendarUrlBuilder
import app.model.response.ScheduleSummary

class CalendarRepository {

    val calendarApi = RetrofitPageClient()

    /**
     * Either argument may be null; both go unchanged to CalendarUrlBuilder, which decides how they
     * shape the URL.
     */
    suspend fun request(teamId: String?, season: String?): ScheduleSummary? {

        try {
            val url = CalendarUrlBuilder(teamId, season).toUrl()
            val scheduleSummary: ScheduleSummary = calendarApi.retrofit.run {
                // A new service proxy is created from the client's Retrofit instance on every
                // call.
                create(RetrofitPageClient.PageService::class.java).fetch(url)
            }
            return scheduleSummary
        } catch (e: Exception) {
            e.message
        }
        return null
    }
}
