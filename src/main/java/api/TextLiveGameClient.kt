package api

import config.AppConfig
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * 試合情報（ResultSet.Result の各タグ）の REST クライアント。
 * [url] is `<base>/v1/{genreId}/games/{gameId}/info`; the body goes to [callback] as raw text.
 */
class TextLiveGameClient(
    genreId: String,
    gameId: String,
    val callback: Callback<ResponseBody>
) {
    val retrofit: Retrofit = RetrofitFactory.create()

    val url: String = AppConfig.url("/v1/$genreId/games/$gameId/info")

    /** Fetches the game info once; the result arrives at [callback]. */
    fun request() {
        retrofit.create(Service::class.java).get(url).enqueue(callback)
    }

    interface Service {
        @GET
        fun get(@Url url: String): Call<ResponseBody>
    }
}
