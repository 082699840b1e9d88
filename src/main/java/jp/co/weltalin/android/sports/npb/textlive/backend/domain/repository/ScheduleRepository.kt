/*
 * Fetches the schedule from the URL held by ScheduleApiClient, returning null instead of throwing
 * on failure.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository

import api.ScheduleApiClient
import app.schedule.ScheduleResponse

class ScheduleRepository {

    val scheduleApi = ScheduleApiClient()

    suspend fun request(): ScheduleResponse? {
        try {
            val scheduleResponse: ScheduleResponse = scheduleApi.retrofit.run {
                // Takes no parameters because the client supplies scheduleUrl; the service proxy
                // is created anew each call.
                create(ScheduleApiClient.ScheduleService::class.java).fetch(scheduleApi.scheduleUrl)
            }
            return scheduleResponse
        } catch (e: Exception) {
            e.message
        }
        return null
    }
}
