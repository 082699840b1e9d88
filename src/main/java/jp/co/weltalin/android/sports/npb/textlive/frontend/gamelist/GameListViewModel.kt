/*
 * Holds the game-list screen state in one StateFlow and runs timers that trigger updates. Loading
 * the list and the ad is handed to the top-level functions that loadGameList and loadNmAd call.
 * startPolling keeps a 30-second timer running when lastDate is today or the loaded data has extra
 * items. UpdateTask and TickTask post UpdateRunnable with different codes to two main-looper
 * handlers. So updates fired from Timer threads run on the main thread. pollTimer and refreshTimer
 * are separate timers, stopped by stopPolling and cancelRefresh respectively.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.gamelist

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import jp.co.weltalin.android.sports.npb.textlive.Result
import jp.co.weltalin.android.sports.npb.textlive.TextLiveUtils
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase.AdNmUseCase
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase.GameListUseCase
import android.content.Context
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import util.UpdateRunnable
import app.error.codes.GameItem
import app.error.codes.GameListViewItems
import java.util.Timer
import java.util.TimerTask

/**
 *
 * 試合一覧のViewModel。
 */
internal class GameListViewModel(application: Application) : AndroidViewModel(application) {
    val uiStateFlow = MutableStateFlow<Result<Any>>(Result.IdleResult)
    val uiState = uiStateFlow
    val mutableUiState = uiStateFlow

    val stateLiveData = MutableLiveData<GameListTab>()
    val pendingStateLiveData = MutableLiveData<GameListTab>()

    var lastDate: String? = null
    var lastUpdateTime: Long = 0L

    val repository: GameListUseCase = GameListUseCase()

    var refreshTimer: Timer? = null
    var gameListJob: Job? = null

    private var pollTimer: Timer? = null
    var adJob: Job? = null

    val adNmUseCase = AdNmUseCase(getApplication<Application>().applicationContext)
    private val updateHandler: Handler = Handler(Looper.getMainLooper())
    private val refreshHandler = Handler(Looper.getMainLooper())
    val adLiveData = MutableLiveData<GameItem>()

    suspend fun loadGameList(context: Context, pageDate: String, selectedGroupId: String) = gameListViewModelRequestGameListApi(this, context, pageDate, selectedGroupId)

    suspend fun loadNmAd() = gameListViewModelRequestNmAd(this)

    fun startPolling() {
        // Takes the current data only when the state carries GameListViewItems; null extraItems
        // counts as no extras.
        val viewItems = uiState.value.getData() as GameListViewItems?
        val hasExtraItems =
            viewItems?.extraItems?.isNotEmpty() ?: false
        // For example, browsing a past date that has extra items still polls.
        if (TextLiveUtils.getTodayDate() == lastDate ?: "" || hasExtraItems) {
            stopPolling()
            // This shares the instance monitor with the @Synchronized stopPolling and
            // cancelRefresh.
            synchronized(this) {
                if (pollTimer == null) {
                    pollTimer = Timer()
                    pollTimer?.schedule(UpdateTask(this), 30000L, 30000L)
                }
            }
        }
    }

    @Synchronized
    fun stopPolling() {
        pollTimer?.cancel()
        pollTimer = null
    }

    @Synchronized
    fun cancelRefresh() {
        if (refreshTimer != null) {
            refreshTimer?.cancel()
            refreshTimer = null
            // LiveData.setValue must run on the main thread, so this method must be called from
            // there.
            stateLiveData.value = GameListTab.Stopped
        }
    }

    class UpdateTask(
        private val viewModel: GameListViewModel
    ) : TimerTask() {
        override fun run() {
            viewModel.refreshHandler.post(UpdateRunnable(viewModel, 2))
        }
    }

    class TickTask(
        private val viewModel: GameListViewModel
    ) : TimerTask() {
        override fun run() {
            viewModel.updateHandler.post(UpdateRunnable(viewModel, 1))
        }
    }
}
