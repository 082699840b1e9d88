/*
 * Declares the vote submission call: the map is sent by POST as the request body and answered with
 * a VoteResponse.
 */
package app.widget.schedule

import app.model.response.VoteResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface VoteApi {
    @POST("/vote/v1/player/submit")
    fun submitVote(@Body queryMap: Map<String, String>): Call<VoteResponse>
}
