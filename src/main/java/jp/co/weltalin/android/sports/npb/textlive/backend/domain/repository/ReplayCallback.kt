/*
 * Turns a replay archive response into a ReplayDetailCursor and broadcasts the result. The home
 * and visitor TeamParams feed a GameLiveTranslator, which GameReplayTranslator wraps to translate
 * the body. ReplayFetcher creates one instance per request.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository

import events.LoadFailedEvent
import events.LiveModelHolder
import org.greenrobot.eventbus.EventBus
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.TeamParam
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.ReplayDetailCursor
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater.GameLiveTranslator
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater.GameReplayTranslator
import app.model.response.ArchiveResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Results go out as events on EventBus.getDefault() rather than a callback: LiveModelHolder on success,
 * LoadFailedEvent on any failure.
 */
class ReplayCallback(val home: TeamParam, val visitor: TeamParam) : Callback<ArchiveResponse> {

    override fun onFailure(call: Call<ArchiveResponse>, t: Throwable) {
        EventBus.getDefault().post(LoadFailedEvent())
    }

    override fun onResponse(call: Call<ArchiveResponse>, response: Response<ArchiveResponse>?) {

        // This stays null unless translation succeeds, so a single null check below decides which
        // event is posted.
        var replay: ReplayDetailCursor? = null
        if (response != null && response.isSuccessful && response.body() != null) {

            // Any exception thrown while translating is swallowed and becomes a LoadFailedEvent,
            // so a malformed archive reaches subscribers as a failure rather than a crash.
            try {
                replay = GameReplayTranslator(GameLiveTranslator(home, visitor)).translate(response.body() as ArchiveResponse)
            } catch (e: Exception) {
                replay = null
            }
        }

        // A null or unsuccessful response leaves replay null and lands in the same failure branch
        // as a translation error.
        if (replay != null) {
            EventBus.getDefault().post(LiveModelHolder(replay))
        } else {
            EventBus.getDefault().post(LoadFailedEvent())
        }
    }
}
