/*
 * Wraps one socket.io connection to the configured server and relays its connect, disconnect,
 * connect_error and diff events, through this package's listener classes, to a LiveGameCallback.
 * The constructor creates the socket without connecting it; reconnect() connects it, rebuilding it
 * first if creation had failed. Automatic reconnection is off, so after a drop the socket stays
 * down until reconnect() is called again.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository

import app.match.FeedResponse
import config.AppConfig
import io.socket.client.IO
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
     * The supplied LiveGameCallback is used directly as the SocketListener that every event
     * listener forwards to.
     */
    val listener: SocketListener = liveGameCallback

    val socketMissing: Boolean
        get() = socket == null

    init {
        createSocket()
    }

    fun reconnect() {
        if (socketMissing) {
            createSocket()
        }
        socket?.let {
            it.connect()
        }
    }

    fun createSocket() {
        try {
            val options = IO.Options()
            options.forceNew = true
            options.port = 443
            options.reconnection = false
            options.transports = transports
            options.reconnectionDelay = 1500
            socket = IO.socket(AppConfig.serverBase, options)
            socket?.let {
                it.on("connect", ConnectListener(this))
                it.on("disconnect", DisconnectListener(this))
                it.on("connect_error", ConnectErrorListener(this))
                it.on("diff", DiffListener(this))
            }
        } catch (e: URISyntaxException) {
            // On a malformed server URI, socket keeps its previous value (null on the first call),
            // so socketMissing stays true and isConnected stays false.
            return
        }
    }

    val isConnected: Boolean
        get() {
            return socket?.connected() ?: false
        }
}
