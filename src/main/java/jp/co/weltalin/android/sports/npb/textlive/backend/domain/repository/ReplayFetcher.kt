/*
 * Starts an asynchronous fetch of a game's replay log and leaves delivery to ReplayCallback, which
 * posts the outcome on the EventBus; the method itself returns nothing.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository

import android.os.Handler
import android.os.Looper
import api.HttpClientHolder
import api.ReplayService
import app.textlive.binding.StandingsRequest
import config.AppConfig
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.TeamParam
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 再生ログ（Json）
 */
object ReplayFetcher {
    fun fetchReplay(genreId: String, gameId: String, homeTeamParam: TeamParam, visitorTeamParam: TeamParam) {
        val callback = ReplayCallback(homeTeamParam, visitorTeamParam)
        // A new Retrofit is built on each call, using the shared HttpClientHolder client.
        val retrofit = Retrofit.Builder()
            .client(HttpClientHolder.getInstance().client)
            .baseUrl(AppConfig.serverBase + "/")
            .addConverterFactory(GsonConverterFactory.create())
            // The callback's events reach the screen on the main thread (Retrofit picks it itself only on Dalvik).
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
        val service = retrofit.create(ReplayService::class.java)
        // The path is plain concatenation: genreId "npb" and gameId "42" give
        // "v1/npb/games/42/replay", which StandingsRequest.toUrl() combines with the server base.
        val replayService = StandingsRequest(
            AppConfig.serverBase,
            "v1/" + genreId + "/games/" + gameId + "/replay"
        )
        service.get(replayService.toUrl()).enqueue(callback)
    }
}
