package state

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.calendar.CalendarMonthData

/**
 * The calendar screen's data: its title, one page per month, and the teams of the team picker.
 */
class CalendarMonthsState(
    val title: String?,
    @JvmField val months: List<CalendarMonthData>,
    val schedule: ScheduleItems?,
)
