/*
 * Forwards the socket's disconnect event to the owning SocketClient's listener and ignores the
 * event arguments.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository

import io.socket.emitter.Emitter

class DisconnectListener(val owner: SocketClient) : Emitter.Listener {

    override fun call(vararg args: Any?) {
        owner.listener.onDisconnect()
    }
}
