/*
 * Fetches the game list, filtered by season, team, group and finished state, through Retrofit,
 * yielding null when the request throws.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository

import api.LatestApiClient
import app.textlive.binding.GameListUrlBuilder
import app.gamelist.GameListResponse

class GameListRepository {

    val gameListApi = LatestApiClient()

    suspend fun request(
        season: String?,
        teamId: String?,
        group:String?,
        isFinished: Boolean?
    ): GameListResponse? {
        try {
            // All four filters are nullable and passed unchanged in this order; season comes
            // before teamId here, the reverse of CalendarUrlBuilder's order.
            val url = GameListUrlBuilder(season, teamId, group, isFinished).toUrl()
            val gameList: GameListResponse = gameListApi.retrofit.run {
                create(LatestApiClient.LatestService::class.java).fetch(url)
            }
            return gameList
        } catch (e: Exception) {
            e.message
        }
        return null
    }
}
