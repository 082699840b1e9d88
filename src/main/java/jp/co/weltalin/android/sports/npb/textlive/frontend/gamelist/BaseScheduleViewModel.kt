package jp.co.weltalin.android.sports.npb.textlive.frontend.gamelist

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.error.codes.GameItem
import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.Result
import jp.co.weltalin.android.sports.npb.textlive.TextLiveUtils
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.schedule.ScheduleApiItem
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase.ScheduleUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job

open class BaseScheduleViewModel(
    application: Application
) : AndroidViewModel(application) {
    /**
     * Starts idle, and requestScheduleApi resets it to idle before each fetch, so collectors can
     * tell that a new request has begun.
     */
    val scheduleState = MutableStateFlow<Result<ScheduleApiItem>>(Result.IdleResult)
    val scheduleStateAlias = scheduleState
    val pageIndex = MutableLiveData<Int>()
    var scheduleJob: Job? = null
    val scheduleRepository = ScheduleUseCase()
    val items: ArrayList<Any> = ArrayList()
    var info: ScheduleApiItem.Info? = null
    var notice: ScheduleApiItem.Notice? = null
    var schedule: ScheduleApiItem.Schedule? = null
    var overrideDate: String? = null
    /** The ad row the date pages append to their game lists, or null while none is loaded. */
    var selectedItem: GameItem? = null

    // 表示日を返す
    fun getCurrentDate(): String {
        // An override date wins; without one the date comes from TextLiveUtils.
        return overrideDate ?: TextLiveUtils.getTodayDate()
    }

    fun onClick(view: View) {
        when (view.id) {
            R.id.next_day_action -> {
                // Next day sets 1 and previous day sets -1; any other view leaves pageIndex
                // unchanged.
                pageIndex.value = 1
            }
            R.id.prev_day_action -> {
                pageIndex.value = -1
            }
            else -> {}
        }
    }

    // 日程情報を取得する
    fun requestScheduleApi(currentDate: String) {
        scheduleState.value = Result.IdleResult
        scheduleJob?.cancel()
        // Runs in viewModelScope, so it is cancelled when the view model is cleared; a new call
        // cancels the previous request, so only the latest one sets the state.
        scheduleJob = viewModelScope.launch {
            val result = scheduleRepository.fetchSchedule(currentDate)
            scheduleState.value = result
        }
    }
}
