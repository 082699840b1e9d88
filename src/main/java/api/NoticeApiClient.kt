/*
 * Pairs a Retrofit instance with the fixed top URL and a suspending service. Callers create the
 * service and pass noticeUrl to getNotice.
 */
package api

import app.model.TopResponse
import config.AppConfig
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * トップ（お知らせ・アップデート情報）API のクライアント。
 */
class NoticeApiClient {

    val retrofit: Retrofit = RetrofitFactory.create()

    val noticeUrl: String = AppConfig.url("/v1/top")

    interface NoticeService {
        @GET
        suspend fun getNotice(@Url url: String): TopResponse
    }
}
