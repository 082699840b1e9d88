/*
 * Holds a Retrofit instance and the game list service. @GET has no path, so each call passes the
 * full URL.
 */
package api

import app.gamelist.GameListResponse
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * 試合一覧 API のクライアント。URL は GameListUrlBuilder が組み立てる。
 */
class LatestApiClient {

    val retrofit: Retrofit = RetrofitFactory.create()

    interface LatestService {
        @GET
        suspend fun fetch(@Url url: String): GameListResponse
    }
}
