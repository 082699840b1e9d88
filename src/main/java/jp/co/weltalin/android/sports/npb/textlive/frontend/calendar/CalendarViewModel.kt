/*
 * Holds the calendar screen's state: the selected genre and team, the fetched months as a Result
 * in a StateFlow, and the pager position fields. requestCalendar resets the state to idle, cancels
 * any running fetch, and launches a new one in viewModelScope whose result replaces the state.
 * CalendarPagerAdapter and getMonthTitle cast that data to CalendarMonthsState. Tapping a team tag
 * switches teamId, starts a fetch and posts a LabelHolder on the default EventBus. Both genre and
 * teamId must be set before requestCalendar runs.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.calendar

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import events.LabelHolder
import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.Result
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.calendar.CalendarMonthData
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.calendar.CalendarViewSizeData
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase.CalendarUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import model.CalendarDayResIds
import state.CalendarMonthsState

/**
 * カレンダーのViewModel
 */
public class CalendarViewModel public constructor(application: Application) : AndroidViewModel(application), DefaultLifecycleObserver {
    public val calendarUseCaseInput: CalendarUseCase = CalendarUseCase()
    public lateinit var calendarViewSizeData: CalendarViewSizeData
    public var calendarJob: Job? = null
    /**
     * The mutable flow stays private and is exposed read-only as calendarStateReader, so only this
     * class writes the state.
     */
    private val calendarStateFlow: MutableStateFlow<Result<Any>> = MutableStateFlow<Result<Any>>(Result.IdleResult)
    public val calendarStateReader: StateFlow<Result<Any>> = calendarStateFlow
    public lateinit var genre: String
    public lateinit var teamId: String
    public var selectedMonth: String? = null
    public lateinit var currentYm: String

    // ViewPager用に使う
    public val pagePositionLiveData: MutableLiveData<Int> by lazy { MutableLiveData(0) }
    /**
     * Chooses which month getMonthTitle reads; it must stay within the months list while data is
     * present.
     */
    public var pageIndex: Int = 0
    public var autoRefresh: Boolean = true
    public var currentPosition: Int = -1

    /**
     * The tapped view's tag, as text, becomes the team id. For example, a tag of 0 gives "0",
     * which CalendarMonthFragment shows with CalendarDayAdapter.
     */
    public fun onTagClicked(view: View): Unit {
        teamId = view.getTag().toString()
        // team tab click
        requestCalendar()
        // 選択している表示をするためのイベント
        val labelHolder: LabelHolder = LabelHolder(teamId)
        org.greenrobot.eventbus.EventBus.getDefault().post(labelHolder)
    }

    /**
     * Falls back to an empty string when there is no data or the selected month has no title.
     */
    public fun getMonthTitle(): String {
        val data: CalendarMonthsState? = getCalendarData()
        val monthData: CalendarMonthData? = data?.months?.get(pageIndex)
        return monthData?.title ?: ""
    }

    /**
     * Returns null when the current Result carries no data, which CalendarPagerAdapter treats as
     * zero months.
     */
    public fun getCalendarData(): CalendarMonthsState? {
        return calendarStateReader.value.getData() as CalendarMonthsState?
    }

    public fun requestCalendar(): Unit {
        // Resetting to idle first means readers see no months until the new fetch finishes.
        calendarStateFlow.value = Result.IdleResult
        // すでにあったら止めます
        calendarJob?.cancel()
        calendarJob = viewModelScope.launch {
            // Returning here leaves the state idle.
            if (getApplication<Application>().applicationContext == null) {
                return@launch
            }
            calendarStateFlow.value = calendarUseCaseInput.fetchCalendar(genre, teamId)
        }
    }

    public companion object {
        // 月ごとに使うビューIDの組を返す
        @JvmStatic
        public fun resIdsForMonth(month: Int): CalendarDayResIds {
            when (month) {
                12 -> return (CalendarDayResIds(R.id.morning_today_ll12, R.id.morning_today_gamedata_ll12, R.id.doubleheader_ll12))
                11 -> return (CalendarDayResIds(R.id.morning_today_ll11, R.id.morning_today_gamedata_ll11, R.id.doubleheader_ll11))
                10 -> return (CalendarDayResIds(R.id.morning_today_ll10, R.id.morning_today_gamedata_ll10, R.id.doubleheader_ll10))
                9 -> return (CalendarDayResIds(R.id.morning_today_ll9, R.id.morning_today_gamedata_ll9, R.id.doubleheader_ll9))
                8 -> return (CalendarDayResIds(R.id.morning_today_ll8, R.id.morning_today_gamedata_ll8, R.id.doubleheader_ll8))
                7 -> return (CalendarDayResIds(R.id.morning_today_ll7, R.id.morning_today_gamedata_ll7, R.id.doubleheader_ll7))
                6 -> return (CalendarDayResIds(R.id.morning_today_ll6, R.id.morning_today_gamedata_ll6, R.id.doubleheader_ll6))
                5 -> return (CalendarDayResIds(R.id.morning_today_ll5, R.id.morning_today_gamedata_ll5, R.id.doubleheader_ll5))
                4 -> return (CalendarDayResIds(R.id.morning_today_ll4, R.id.morning_today_gamedata_ll4, R.id.doubleheader_ll4))
                3 -> return (CalendarDayResIds(R.id.morning_today_ll3, R.id.morning_today_gamedata_ll3, R.id.doubleheader_ll3))
                2 -> return (CalendarDayResIds(R.id.morning_today_ll2, R.id.morning_today_gamedata_ll2, R.id.doubleheader_ll2))
                1 -> return (CalendarDayResIds(R.id.morning_today_ll1, R.id.morning_today_gamedata_ll1, R.id.doubleheader_ll1))
                else -> return (CalendarDayResIds(R.id.morning_today_ll, R.id.morning_today_gamedata_ll, 0))
            }
        }
    }
}
