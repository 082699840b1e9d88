package api

import app.match.FeedResponse
import config.AppConfig
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * 一球速報の REST クライアント。
 * [liveUrl] (`<base>/v1/{genreId}/games/{gameId}/live`) goes to [liveCallback], [latestUrl]
 * (`<base>/v1/{genreId}/games/{gameId}/latest`, inning delivery) to [latestCallback].
 * [query]/[callback] are the live pair, which a failed refresh re-enqueues.
 */
class LiveGameClient(
    genreId: String,
    gameId: String,
    @JvmField val liveCallback: Callback<FeedResponse>,
    @JvmField val latestCallback: Callback<FeedResponse>
) {
    @JvmField val retrofit: Retrofit = RetrofitFactory.create()

    @JvmField val liveUrl: String = AppConfig.url("/v1/$genreId/games/$gameId/live")

    @JvmField val latestUrl: String = AppConfig.url("/v1/$genreId/games/$gameId/latest")

    @JvmField val query: String = liveUrl

    @JvmField val callback: Callback<FeedResponse> = liveCallback

    interface LiveApi {
        @GET
        fun get(@Url url: String): Call<FeedResponse>
    }

    interface Service {
        @GET
        fun get(@Url url: String): Call<FeedResponse>
    }
}
