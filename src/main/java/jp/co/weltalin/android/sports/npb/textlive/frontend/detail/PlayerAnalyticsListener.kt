/*
 * Turns ExoPlayer callbacks into playback log entries on a PlayTimeTracker and switches streams
 * when playback fails or ends. onIsPlayingChanged only stores the new state and arms a pending
 * flag; the next onEvents batch then logs play, click or stop and starts or cancels the tracker's
 * one-minute interval timer. Errors and the ended state share handlePlaybackError, which uses the
 * tracker's autoPlay and manual flags to move from the DAI stream to the main playlist, then the
 * backup playlist, then back again, re-preparing the tracker's analytics player each time.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

import android.net.Uri
import android.os.SystemClock
import ads.DaiUrlAdSource
import ads.UrlAdSource
import com.google.android.exoplayer2.BasePlayer
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import java.util.Timer

class PlayerAnalyticsListener(val tracker: PlayTimeTracker) : Player.Listener {
    /**
     * Set when a batch contains event 1, so that the batch after it is swallowed without logging
     * or touching the timer.
     */
    var skipNextEvent: Boolean = false
    var playWhenReady: Boolean = false
    /**
     * Armed only by onIsPlayingChanged; while it is false, onEvents returns at once, so other
     * callbacks never cause play or stop logs.
     */
    var stateChangePending: Boolean = false

    /**
     * Acts once per onIsPlayingChanged call. The pending flag is cleared at the end whichever branch
     * ran, so later notifications are ignored until onIsPlayingChanged fires again.
     */
    override fun onEvents(player: Player, events: Player.Events) {
        if (!stateChangePending) {
            return
        }

        // イベントフラグ 1 を含む通知の次の通知は読み飛ばす
        if (events.contains(1)) {
            skipNextEvent = true
        } else {
            if (skipNextEvent) {
                skipNextEvent = false
            } else if (playWhenReady) {
                // A tracker with zero played seconds is logged as the first "play"; any later
                // start counts as a resumed "click".
                if (tracker.playedSeconds == 0L) {
                    tracker.sendPlayerLog("play")
                } else {
                    tracker.sendPlayerLog("click")
                }

                tracker.playStartTime = System.currentTimeMillis()
                // Cancelling the old timer before creating a new one keeps a single interval task;
                // otherwise repeated starts would stack tasks that each report every minute.
                tracker.stopTimer()
                tracker.timer = Timer()
                val task = tracker.IntervalTask()
                // Timer takes milliseconds, so the first run comes after one minute and then
                // repeats every minute.
                tracker.timer?.schedule(task, 60000L, 60000L)
            } else {
                // Stopping cancels the interval task, so no periodic reports are sent while
                // playback is paused.
                tracker.sendPlayerLog("stop")
                tracker.stopTimer()
            }
        }

        stateChangePending = false
    }

    override fun onVolumeChanged(volume: Float) {
        if (volume == 0.0f) {
            tracker.sendPlayerLog("mute")
        } else {
            tracker.sendPlayerLog("voice")
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // 4: 再生終了
        if (playbackState == 4) {
            tracker.sendPlayerLog("end")
            // Reaching the end is routed through the same fallback as an error, logged with code
            // 2004 and the current elapsed-realtime timestamp.
            handlePlaybackError(PlaybackException("動画の最後まで再生が終了しました。", null, 2004, SystemClock.elapsedRealtime()))
        }
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        // ExoPlayer 2.14 gives no error code: the error is logged as ERROR_CODE_UNSPECIFIED.
        handlePlaybackError(PlaybackException(error.message, error, PlaybackException.ERROR_CODE_UNSPECIFIED, error.timestampMs))
    }

    override fun onPositionDiscontinuity(oldPos: Player.PositionInfo, newPos: Player.PositionInfo, reason: Int) {
        // Only discontinuities with reason 1 are logged as "seek"; every other reason is ignored.
        if (reason == 1) {
            tracker.sendPlayerLog("seek")
        }
    }

    override fun onIsPlayingChanged(playWhenReady: Boolean) {
        // Both values are read by the next onEvents call, which must follow this callback for
        // anything to be logged.
        this.stateChangePending = true
        this.playWhenReady = playWhenReady
    }

    /**
     * Example trace: a failing DAI stream (autoPlay) is logged as "ssai" and switches to main;
     * main failing with a backup URL switches to backup; backup failing is logged as "backup",
     * clears the items and retries DAI if an asset key exists, otherwise it loads main again.
     */
    fun handlePlaybackError(error: PlaybackException) {
        if (tracker.autoPlay) {
            //ssai
            tracker.logger.logPlaybackError("ssai", tracker.param, error,
                hashMapOf("er_asset" to (tracker.param.live?.daiAssetKey ?: "")))
            tracker.run {
                autoPlay = false
                manual = true
                // Loads the main playlist and seeks or re-prepares the player, so playback resumes
                // without user action.
                UrlAdSource(Uri.parse(param.live?.daiMainM3u8)).prepare(tracker.analytics)
                restartPlayer(tracker.analytics)
            }
        } else {
            // The backup playlist is tried only from main, and only when its URL is present.
            if (tracker.manual && tracker.param.live?.daiBackupM3u8 != null) {
                //main
                tracker.logger.logPlaybackError("main", tracker.param, error,
                    hashMapOf("er_m3u8" to (tracker.param.live?.daiMainM3u8 ?: "")))
                tracker.run {
                    manual = false
                    UrlAdSource(Uri.parse(param.live?.daiBackupM3u8)).prepare(tracker.analytics)
                    restartPlayer(tracker.analytics)
                }
            } else {
                if (tracker.manual) {
                    tracker.logger.logPlaybackError("main", tracker.param, error,
                        hashMapOf("er_m3u8" to (tracker.param.live?.daiMainM3u8 ?: "")))
                } else {
                    tracker.logger.logPlaybackError("backup", tracker.param, error,
                        hashMapOf("er_m3u8" to (tracker.param.live?.daiBackupM3u8 ?: "")))
                }
                // Clears the queued media before preparing a new source, so the failed item is not
                // played again.
                tracker.analytics?.let { (it as BasePlayer).clearMediaItems() }
                //もう一回auto回す
                if (tracker.param.live?.daiAssetKey != null) {
                    // Unlike the branches above, these retries only prepare the new source and do
                    // not call restartPlayer.
                    tracker.run {
                        autoPlay = true
                        manual = false
                        DaiUrlAdSource(
                            tracker.param.live?.daiAssetKey,
                            tracker.param.live?.daiIuAndroid,
                            tracker.param.live?.daiCustParamsAndroid,
                            tracker.param.live?.daiSrAndroid
                        ).prepare(tracker.analytics)
                    }
                } else {
                    tracker.run {
                        autoPlay = false
                        // Setting manual again means a later failure of main can still fall
                        // through to the backup branch.
                        manual = true
                        UrlAdSource(Uri.parse(param.live?.daiMainM3u8)).prepare(tracker.analytics)
                    }
                }
            }
        }
    }

    // タイムライン上の次の位置へシークして再生を準備し直す
    private fun restartPlayer(player: ExoPlayer?) {
        // A null player skips both the seek and prepare().
        if (player != null) {
            val basePlayer = player as BasePlayer
            val playerImpl = basePlayer as SimpleExoPlayer
            val timeline = playerImpl.currentTimeline
            // An empty timeline gives -1, so no seek happens and only prepare() runs.
            val nextIndex = if (timeline.isEmpty) {
                -1
            } else {
                val currentIndex = playerImpl.currentWindowIndex
                val repeatMode = playerImpl.repeatMode
                // Repeat mode 1 is replaced by 0 for this lookup only; the player's own repeat
                // mode stays unchanged.
                val adjustedRepeatMode = if (repeatMode == 1) 0 else repeatMode
                timeline.getNextWindowIndex(currentIndex, adjustedRepeatMode, playerImpl.shuffleModeEnabled)
            }
            if (nextIndex != -1) {
                // The same index seeks to its default position again; a different index jumps there.
                if (nextIndex == playerImpl.currentWindowIndex) {
                    basePlayer.seekTo(playerImpl.currentWindowIndex, -9223372036854775807L)
                } else {
                    basePlayer.seekTo(nextIndex, -9223372036854775807L)
                }
            }
        }
        // prepare() runs whether or not a seek happened.
        if (player != null) {
            (player as SimpleExoPlayer).prepare()
        }
    }
}
