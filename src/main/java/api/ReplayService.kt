/*
 * One GET returning a Call of the archive response. The caller passes the full URL.
 */
package api

import app.model.response.ArchiveResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * 再生ログ API（`<base>/v1/{genreId}/games/{gameId}/replay`）。
 */
interface ReplayService {
    @GET
    fun get(@Url url: String): Call<ArchiveResponse>
}
