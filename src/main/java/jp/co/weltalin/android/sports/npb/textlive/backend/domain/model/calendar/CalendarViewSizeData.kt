package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.calendar

import java.io.Serializable

/**
 * カレンダーのサイズを保持する
 */
data class CalendarViewSizeData(
    // CalendarView の raw height
    val calendarViewHeight: Int,
    // CalendarView の raw width
    val calendarViewWidth: Int,
    // CalendarView の日付を敷き詰めたときの 日セルの高さ
    val calendarDayHeight: Int,
    // CalendarView の日付を敷き詰めたときの 日セルの横幅
    val calendarDayWidth: Int
) : Serializable
