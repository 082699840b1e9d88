/*
 * Fetches the notice data, and when that fails, decides from a response header whether the GDPR
 * area applies. Success of the Retrofit call returns Success at once. Any exception there triggers
 * a plain HTTP request to the same URL, whose X-Z-Chihaya header is mapped to an AreaType. Only
 * the GDPR area yields LoadingResult; every other outcome, including I/O errors, ends in
 * Error(null).
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository

import api.NoticeApiClient
import app.model.TopResponse as NoticeResponse
import jp.co.weltalin.android.sports.npb.textlive.Result
import jp.co.weltalin.android.yrequiredcondition.valrivel.AreaType
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.regex.Pattern

class TopRepository {
    val api = NoticeApiClient()

    suspend fun request(): Result<NoticeResponse> {
        // 1. まずは素直にRetrofit経由でNoticeAPIを取得する
        var response: NoticeResponse? = null
        try {
            response = api.retrofit.create(NoticeApiClient.NoticeService::class.java).getNotice(api.noticeUrl)
            return Result.Success(response)
        } catch (e: Exception) {
            // 取得に失敗した場合は下のエリア判定へ進む
        }

        // 2. もし上手くいかなかったらGDPRを判定をする
        var connection: HttpURLConnection? = null
        try {
            val url = URL(api.noticeUrl)
            connection = url.openConnection() as HttpURLConnection
            connection.connect()

            // ヘッダーが存在しない場合の初期値はAVAILABLEとする
            var areaType = AreaType.AVAILABLE.value

            // X-Z-Chihayaヘッダーが返ってきた時のみエリア判定を行う
            val chihaya = connection.getHeaderField("X-Z-Chihaya")
            if (chihaya != null) {
                // The whole header must be "r=" followed by digits. "r=3" parses to 3, while
                // "r=3x" or "x" become UNKNOWN. "r=99999999999" also becomes UNKNOWN, because it
                // overflows Int and toIntOrNull gives null.
                val pattern = "r=" + "[\\d]+$"
                if (Pattern.compile(pattern).matcher(chihaya).matches()) {
                    areaType = chihaya.replace("r=", "").toIntOrNull() ?: AreaType.UNKNOWN.value
                } else {
                    areaType = AreaType.UNKNOWN.value
                }
            }

            // A number that matches no AreaType value also maps to UNKNOWN.
            val area = AreaType.values().find {
                it.value == areaType
            } ?: AreaType.UNKNOWN

            if (area == AreaType.GDPR) {
                return Result.LoadingResult
            }
        } catch (e: IOException) {
            // 接続できない場合はエラーを返す
        } finally {
            connection?.disconnect()
        }

        return Result.Error(null)
    }
}
