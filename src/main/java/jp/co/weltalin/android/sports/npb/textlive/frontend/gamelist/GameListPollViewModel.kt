/*
 * Keeps a list of games refreshed while the shown date is today. startPolling checks lastDate
 * against today's date and, on a match, replaces any running timer with a new one. RefreshTask
 * then fires every 30 seconds on the timer's background thread. Each firing posts an
 * UpdateRunnable to the main-thread handler, so the update itself runs on the main thread.
 * stopPolling and the creation block in startPolling lock the same monitor, so a timer cannot be
 * created and cancelled at the same moment.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.gamelist

import android.app.Application
import android.os.Handler
import android.os.Looper
import util.UpdateRunnable
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import jp.co.weltalin.android.sports.npb.textlive.Result
import jp.co.weltalin.android.sports.npb.textlive.TextLiveUtils
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase.AdNmUseCase
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase.LocalGameListUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import app.error.codes.GameItem
import java.util.Timer
import java.util.TimerTask

/**
 * 試合一覧を定期的に更新するViewModel。
 */
internal class GameListPollViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * uiState and mutableUiState below are not copies; all three names refer to this same flow.
     */
    val uiStateFlow = MutableStateFlow<Result<Any>>(Result.IdleResult)
    val uiState = uiStateFlow
    val mutableUiState = uiStateFlow

    val stateLiveData = MutableLiveData<GameListTab>()

    var lastUpdateTime: Long = 0L
    var lastDate: String? = null

    val repository: LocalGameListUseCase = LocalGameListUseCase()

    var stateJob: Job? = null

    private var refreshTimer: Timer? = null
    var refreshJob: Job? = null

    private val handler: Handler = Handler(Looper.getMainLooper())
    val adNmUseCase = AdNmUseCase(getApplication<Application>().applicationContext)

    val adLiveData = MutableLiveData<GameItem>()

    fun startPolling() {
        // Elvis binds tighter than ==, so a null lastDate is compared as "", which never equals
        // today's date.
        val isToday = TextLiveUtils.getTodayDate() == lastDate ?: ""
        if (isToday) {
            // A cancelled Timer cannot be rescheduled, so the old one is discarded and a fresh
            // Timer is built each time.
            stopPolling()
            synchronized(this) {
                if (refreshTimer == null) {
                    refreshTimer = Timer()
                    refreshTimer?.schedule(
                        RefreshTask(this),
                        30000L,
                        30000L
                    )
                }
            }
        }
    }

    @Synchronized
    fun stopPolling() {
        refreshTimer?.cancel()
        refreshTimer = null
    }

    class RefreshTask(private val viewModel: GameListPollViewModel) : TimerTask() {
        override fun run() {
            viewModel.handler.post(UpdateRunnable(viewModel, 3))
        }
    }
}
