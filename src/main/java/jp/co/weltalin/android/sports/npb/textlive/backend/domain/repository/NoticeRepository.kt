/*
 * Loads notice app info through MenuApiClient.fetchMenu, turning any exception into null.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository

import api.MenuApiClient
import app.model.response.NoticeAppInfoApiResponse

class NoticeRepository {

    val noticeApi = MenuApiClient()

    suspend fun requestAppInfo(): NoticeAppInfoApiResponse? {
        return try {
            noticeApi.fetchMenu()
        } catch (e: Exception) {
            e.message
            null
        }
    }
}
