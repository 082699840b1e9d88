/*
 * Keeps the state for polling one live game: a SocketClient whose LiveGameCallback holds this
 * instance, a genre-date key, both teams, a listener and a timer. PollingTask, once scheduled on
 * that timer, drops the current socket and reconnects if the client is not connected. stop clears
 * active, cancels the timer, then disconnects and drops the socket.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.TeamParam
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.GameLive
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.SocketClient
import java.util.Timer
import java.util.TimerTask

class LivePollingUseCase(
    genreId: String,
    yearMonthDay: String,
    homeTeam: TeamParam,
    awayTeam: TeamParam,
    listener: LiveUpdateListener)
{
    var isDebug = false
    // polling interval in milliseconds
    @JvmField val _interval = if (isDebug) 3000L else 1000L
    @JvmField val liveRepository = SocketClient(LiveGameCallback(this))
    /**
     * Joins the two values with a hyphen, so genreId "7" and yearMonthDay "x" give "7-x".
     */
    @JvmField val pollingKey = "$genreId-$yearMonthDay"
    @JvmField val awayTeam = awayTeam
    @JvmField val homeTeam = homeTeam
    @JvmField val listener = listener
    @JvmField var active: Boolean = false
    @JvmField var timer: Timer? = null
    @JvmField var pollCount: Int = 0

    interface LiveUpdateListener {
        fun onUpdate(gameLive: GameLive)
        fun onPause()
        fun onResume()
        fun onRetry();
    }

    fun stop() {
        active = false
        cancelTimer()
        val connection = liveRepository.socket
        if (connection != null) {
            connection.disconnect()
        }
        liveRepository.socket = null
    }

    /**
     * Locked on this instance, and nulling timer after cancel makes a second call do nothing.
     */
    @Synchronized fun cancelTimer() {
        timer?.let { activeTimer -> activeTimer.cancel(); timer = null }
    }

    /**
     * A TimerTask can be scheduled only once, so each schedule needs a new PollingTask.
     */
    inner class PollingTask: TimerTask() {
        override fun run() {
            // Disconnects and drops the old connection, then connects only if no connection attempt is
            // already in progress.
            liveRepository.socket?.disconnect()
            liveRepository.socket = null
            if (!liveRepository.isConnected) {
                liveRepository.reconnect()
            }
        }
    }

}
