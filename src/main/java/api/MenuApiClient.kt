/*
 * Fetches the menu data: fetchMenu builds the service from this Retrofit instance and requests the
 * fixed menu URL.
 */
package api

import app.model.response.NoticeAppInfoApiResponse
import config.AppConfig
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * メニュー（アプリ情報）API のクライアント。
 */
class MenuApiClient {

    val retrofit: Retrofit = RetrofitFactory.create()

    val menuUrl: String = AppConfig.url("/v1/menu")

    /**
     * Creates the service proxy on each call, and must run in a coroutine.
     */
    suspend fun fetchMenu(): NoticeAppInfoApiResponse =
        retrofit.create(MenuService::class.java).fetch(menuUrl)

    interface MenuService {
        @GET
        suspend fun fetch(@Url url: String): NoticeAppInfoApiResponse
    }
}
