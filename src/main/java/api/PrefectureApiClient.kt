/*
 * Pairs a Retrofit instance with the fixed prefecture list URL and a suspending service. Callers
 * create the service and pass prefecturesUrl to fetch, since @GET carries no path.
 */
package api

import app.model.response.PrefecturesResponse
import config.AppConfig
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * 高校野球 地方大会の都道府県一覧 API のクライアント。
 */
class PrefectureApiClient {

    val retrofit: Retrofit = RetrofitFactory.create()

    val prefecturesUrl: String = AppConfig.url("/v1/hsb/prefectures")

    interface PrefectureService {
        @GET
        suspend fun fetch(@Url url: String): PrefecturesResponse
    }
}
