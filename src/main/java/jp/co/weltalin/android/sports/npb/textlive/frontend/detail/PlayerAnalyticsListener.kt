package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

import android.net.Uri
import android.os.SystemClock
import ads.DaiUrlAdSource
import ads.UrlAdSource
import java.util.Timer
import x0.e_2
import x0.k2_2
import x0.n2_2
import x0.o_2
import x0.p_2
import x0.u0_2

/**
 * Turns player callbacks into play logs and runs the tracker's one-minute timer. On errors it
 * steps through the asset-key source, the main playlist and the backup playlist.
 */
class PlayerAnalyticsListener(val tracker: PlayTimeTracker) : n2_2.c_2 {
    var skipNextEvent: Boolean = false
    var playWhenReady: Boolean = false
    var stateChangePending: Boolean = false

    /**
     * Acts once per m0 call. The pending flag is cleared at the end whichever branch ran, so later
     * notifications are ignored until m0 fires again.
     */
    override fun B(player: n2_2, events: n2_2.b_2) {
        if (!stateChangePending) {
            return
        }

        // イベントフラグ 1 を含む通知の次の通知は読み飛ばす
        if (events.a.a.get(1)) {
            skipNextEvent = true
        } else {
            if (skipNextEvent) {
                skipNextEvent = false
            } else if (playWhenReady) {
                // A played-seconds total of zero means the first start and logs "play". Any later
                // start logs "click".
                if (tracker.playedSeconds == 0L) {
                    tracker.sendPlayerLog("play")
                } else {
                    tracker.sendPlayerLog("click")
                }

                tracker.playStartTime = System.currentTimeMillis()
                // The old timer is cancelled before a new one is made, so only one interval task
                // runs. It first fires after 60 s, then every 60 s.
                tracker.stopTimer()
                tracker.timer = Timer()
                val task = PlayTimeTracker.IntervalTask()
                tracker.timer?.schedule(task, 60000L, 60000L)
            } else {
                tracker.sendPlayerLog("stop")
                tracker.stopTimer()
            }
        }

        stateChangePending = false
    }

    override fun I(volume: Float) {
        if (volume == 0.0f) {
            tracker.sendPlayerLog("mute")
        } else {
            tracker.sendPlayerLog("voice")
        }
    }

    override fun J(playbackState: Int) {
        // 4: 再生終了
        if (playbackState == 4) {
            tracker.sendPlayerLog("end")
            // Reaching the end takes the same fallback path as a real error, with code 2004.
            handlePlaybackError(k2_2("動画の最後まで再生が終了しました。", null, 2004, SystemClock.elapsedRealtime()))
        }
    }

    override fun K(error: o_2) {
        handlePlaybackError(error)
    }

    override fun U(reason: Int, oldPos: n2_2.d, newPos: n2_2.d) {
        // Only reason 1 is logged as a seek.
        if (reason == 1) {
            tracker.sendPlayerLog("seek")
        }
    }

    override fun m0(playWhenReady: Boolean) {
        this.stateChangePending = true
        this.playWhenReady = playWhenReady
    }

    fun handlePlaybackError(error: k2_2?) {
        // Fallback order: asset key (autoPlay), then main playlist (manual), then backup playlist.
        // After that it returns to the asset key if one exists, otherwise to the main playlist.
        if (tracker.autoPlay) {
            //ssai
            tracker.logger.logPlaybackError("ssai", tracker.param, error,
                hashMapOf("er_asset" to (tracker.param.live?.daiAssetKey ?: "")))
            tracker.run {
                autoPlay = false
                manual = true
                UrlAdSource(Uri.parse(param.live?.daiMainM3u8)).prepare(tracker.analytics)
                restartPlayer(tracker.analytics)
            }
        } else {
            // Moving to backup needs a backup URL. Without one, the chain goes straight to the
            // reset below.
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
                tracker.analytics?.let { (it as e_2).n() }
                //もう一回auto回す
                if (tracker.param.live?.daiAssetKey != null) {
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
                        manual = true
                        UrlAdSource(Uri.parse(param.live?.daiMainM3u8)).prepare(tracker.analytics)
                    }
                }
            }
        }
    }

    // タイムライン上の次の位置へシークして再生を準備し直す
    private fun restartPlayer(player: p_2?) {
        if (player != null) {
            val basePlayer = player as e_2
            val playerImpl = basePlayer as u0_2
            val timeline = playerImpl.R()
            // An empty timeline gives -1, so no seek happens and only b() runs.
            val nextIndex = if (timeline.q()) {
                -1
            } else {
                val currentIndex = playerImpl.M()
                playerImpl.G0()
                val repeatMode = playerImpl.E
                // Repeat mode 1 is treated as 0 when picking the next index.
                val adjustedRepeatMode = if (repeatMode == 1) 0 else repeatMode
                playerImpl.G0()
                timeline.e(currentIndex, adjustedRepeatMode, playerImpl.F)
            }
            if (nextIndex != -1) {
                // The same index seeks with true; a different index jumps with false.
                if (nextIndex == playerImpl.M()) {
                    basePlayer.g0(playerImpl.M(), -9223372036854775807L, true)
                } else {
                    basePlayer.g0(nextIndex, -9223372036854775807L, false)
                }
            }
        }
        if (player != null) {
            (player as u0_2).b()
        }
    }
}
