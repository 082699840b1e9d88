package jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository

import app.match.FeedResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Routes the feed response to owner.teamCallback. A null body or an unsuccessful status reports
 * onFailure.
 */
class SecondaryGameCallback(
    val owner: GameRepository
) : Callback<FeedResponse> {

    override fun onFailure(call: Call<FeedResponse>, t: Throwable) {
        owner.teamCallback.onFailure()
    }

    override fun onResponse(call: Call<FeedResponse>, response: Response<FeedResponse>) {
        return if (response.body() != null && response.isSuccessful) {
            owner.teamCallback.onSuccess(response.body())
        } else {
            owner.teamCallback.onFailure()
        }
    }
}
