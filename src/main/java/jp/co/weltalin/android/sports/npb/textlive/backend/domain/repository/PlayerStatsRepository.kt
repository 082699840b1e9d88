/*
 * Submits a vote for a game, team and player through VoteApi and reports the outcome to a
 * ResultCallback. A caller assigns the lateinit fields first. It then either calls
 * requestPlayerStats directly with a token, or passes this object on as a ResultCodeCallback,
 * whose zero result fetches a token from the login manager and sends the request. Transport
 * errors, unsuccessful statuses and empty bodies all end in callback.onFailure.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository

import android.content.Context
import app.acookie.ResponseLogCallback
import app.widget.schedule.VoteApi
import app.login3.ResponseCallback
import app.account.ui.ResultCode
import app.account.ui.ResultCodeCallback
import app.model.response.VoteResponse
import jp.co.weltalin.yconnect.YJLoginManager
import api.AuthHttpClientHolder
import config.AppConfig
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class PlayerStatsRepository : ResultCodeCallback {
    /**
     * Each lateinit field below is read by onResult or requestPlayerStats, so it must be assigned
     * beforehand or the read throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    lateinit var requestSession: ResponseCallback
    lateinit var callback:ResultCallback<VoteResponse>
    lateinit var genre: String
    lateinit var gameId: String
    lateinit var teamId: String
    var playerId: Int = 0

    override fun onResult(result: ResultCode) {
        // Only a result value of 0 leads to a request; any other value goes straight to onFailure
        // without touching the network.
        if (result.value == 0) {
            YJLoginManager.getInstance()
            requestPlayerStats(YJLoginManager.p(context))
        } else {
            callback.onFailure()
        }
    }

    fun requestPlayerStats(token: String?) {
        val stats = object : ResponseLogCallback<VoteResponse>() {
            override fun onFailure(call: Call<VoteResponse>, t: Throwable) {
                this@PlayerStatsRepository.callback.onFailure()
            }

            override fun onResponse(call: Call<VoteResponse>, response: Response<VoteResponse>) {
                super.onResponse(call, response)
                if (response.isSuccessful && response.body() != null) {
                    this@PlayerStatsRepository.callback.onSuccess(response.body())
                } else {
                    this@PlayerStatsRepository.callback.onFailure()
                }
            }
        }
        // playerId is sent as text, so the default 0 goes out as "0".
        val params = mapOf(
            Pair("genre", genre),
            Pair("gameId", gameId),
            Pair("teamId", teamId),
            Pair("playerId", playerId.toString())
        )
        // トークンが変わった場合のみクライアントを作り直す
        val authClientHolder = synchronized(AuthHttpClientHolder::class.java) {
            // The shared holder and its token are checked and replaced under one lock, so
            // concurrent calls agree on the current client. For example, token "a" twice reuses
            // one client, while "a" followed by null builds a new one.
            if (AuthHttpClientHolder.sInstance == null || AuthHttpClientHolder.accessToken != token) {
                val builder = AuthHttpClientHolder.AuthInterceptor()
                builder.token = token
                AuthHttpClientHolder.sInstance = AuthHttpClientHolder(builder)
                AuthHttpClientHolder.accessToken = token
            }
            AuthHttpClientHolder.sInstance
        }
        // A new Retrofit is built for each request, sharing only the cached authenticated HTTP
        // client.
        Retrofit.Builder()
            .client(authClientHolder.client)
            .baseUrl(AppConfig.serverBase + "/")
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(VoteApi::class.java)
            .submitVote(params).enqueue(stats)
    }
}
