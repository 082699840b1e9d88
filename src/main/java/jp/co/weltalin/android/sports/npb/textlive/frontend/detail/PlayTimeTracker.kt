package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

import app.tracking.ErrorTracker
import com.google.android.exoplayer2.ExoPlayer
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.GameDetailParam
import java.util.Timer
import java.util.TimerTask

/**
 * Play state of the video player: which stream is on ([autoPlay] = the DAI asset key, [manual] =
 * the main m3u8, neither = the backup m3u8), the seconds played, and the one-minute timer that
 * PlayerAnalyticsListener runs while the video plays.
 */
class PlayTimeTracker(val param: GameDetailParam, val logger: ErrorTracker) {
    var analytics: ExoPlayer? = null
    var autoPlay: Boolean = false
    var manual: Boolean = false
    @Volatile
    var playedSeconds: Long = 0L
    @Volatile
    var playStartTime: Long = 0L
    var timer: Timer? = null

    /** Sends one player log: the action and the seconds played so far. */
    fun sendPlayerLog(action: String) {
        logger.logEvent("player", hashMapOf(
            "pl_act" to action,
            "pl_sec" to playedSeconds.toString(),
            "pl_genre" to param.genreId,
            "pl_game" to param.gameId
        ))
    }

    /** Cancels the running timer, adding the time played since the last count. */
    fun stopTimer() {
        timer?.let {
            it.cancel()
            addPlayedTime()
        }
        timer = null
    }

    @Synchronized
    private fun addPlayedTime() {
        val now = System.currentTimeMillis()
        playedSeconds += (now - playStartTime) / 1000L
        playStartTime = now
    }

    /** Runs every minute while the video plays: counts the minute and sends an "interval" log. */
    inner class IntervalTask : TimerTask() {
        override fun run() {
            addPlayedTime()
            sendPlayerLog("interval")
        }
    }
}
