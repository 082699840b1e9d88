/*
 * Parses the first argument of each diff event, as text, into a FeedResponse from JSON and hands
 * it to the owning SocketClient's listener.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository

import io.socket.emitter.Emitter
import app.match.FeedResponse
import json.GameDataEncoder

class DiffListener(val owner: SocketClient) : Emitter.Listener {

    override fun call(vararg args: Any) {
        // Only args[0] is read, so the payload must arrive as the event's first argument.
        val response = GameDataEncoder().fromJson(FeedResponse::class.java, args[0].toString())
        owner.listener.onDiff(response)
    }
}
