/*
 * One GET returning a Call. The caller passes the full URL and decides when to enqueue or execute
 * it.
 */
package api

import api.response.MvpVotePlayerListResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * MVP 投票の選手一覧 API（`<base>/v1/{genreId}/games/{gameId}/mvp`）。
 */
interface LiveCallService {
    @GET
    fun get(@Url url: String): Call<MvpVotePlayerListResponse>
}
