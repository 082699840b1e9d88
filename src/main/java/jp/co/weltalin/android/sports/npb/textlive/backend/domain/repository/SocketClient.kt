package jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository

import app.match.FeedResponse
import io.socket.client.Socket
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase.LiveGameCallback
import java.net.URISyntaxException

/**
 * socket.ioクライアントラッパ
 */
class SocketClient(
    liveGameCallback: LiveGameCallback
) {
    interface SocketListener {
        fun onConnect()
        fun onDisconnect()
        fun onConnectError()
        fun onDiff(message: FeedResponse)
    }

    companion object {
        private val transports = arrayOf("websocket")
    }

    var socket: Socket? = null

    /**
     * The LiveGameCallback passed in receives every socket event through the four listener
     * classes.
     */
    val listener: SocketListener = liveGameCallback

    val socketMissing: Boolean = socket == null

    init {
        createSocket()
    }

    fun reconnect() {
        if (socketMissing) {
            createSocket()
        }
        socket?.let {
            n4.a_2.a(e4.q_2(it))
        }
    }

    /**
     * Uses the websocket transport only and registers the connect, disconnect, connect_error and
     * diff listeners. A URISyntaxException leaves socket unchanged, so after a failed first
     * creation it stays null.
     */
    fun createSocket() {
        try {
            val options = e4.b_2.a_2()
            options.q = true
            options.f = 443
            options.o = false
            options.k = transports
            options.p = 1500
            socket = e4.b_2.a(options)
            socket?.let {
                it.c("connect", ConnectListener(this))
                it.c("disconnect", DisconnectListener(this))
                it.c("connect_error", ConnectErrorListener(this))
                it.c("diff", DiffListener(this))
            }
        } catch (e: URISyntaxException) {
            return
        }
    }

    /**
     * A null socket counts as not connected.
     */
    val isConnected: Boolean
        get() {
            return socket?.b ?: false
        }
}
