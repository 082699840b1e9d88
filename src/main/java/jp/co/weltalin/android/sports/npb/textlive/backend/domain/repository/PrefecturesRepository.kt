/*
 * Fetches the prefecture list from the URL held by PrefectureApiClient, returning null when the
 * request throws.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository

import api.PrefectureApiClient
import app.model.response.PrefecturesResponse

class PrefecturesRepository {

    val prefecturesApi = PrefectureApiClient()

    suspend fun request(): PrefecturesResponse? {
        try {
            val prefecturesResponse: PrefecturesResponse = prefecturesApi.retrofit.run {
                // The URL comes from the client itself, so the call takes no parameters; the
                // service proxy is rebuilt on each call.
                create(PrefectureApiClient.PrefectureService::class.java).fetch(prefecturesApi.prefecturesUrl)
            }
            return prefecturesResponse
        } catch (e: Exception) {
            e.message
        }
        return null
    }
}
