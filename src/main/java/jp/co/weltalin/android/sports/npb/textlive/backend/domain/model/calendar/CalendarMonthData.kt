/*
 * Groups one month's titled cells; entries in the day list may be null.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.calendar

import java.io.Serializable

class CalendarMonthData(
    val title: String,
    val yearMonth: String,
    val calendarDayList: List<CalendarDay?>
) : Serializable
