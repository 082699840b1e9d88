/*
 * Model for one calendar cell: display flags, a DayColor and optional game fields, all
 * Serializable so a day can be passed whole.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.calendar

import java.io.Serializable

/**
 * カレンダーを構成する日に見えるやつ ( 一日 )
 */
class CalendarDay(
    val day: String?,
    val isToday: Boolean, // 今日
    val isHome: Boolean,
    val dayColor: DayColor,
    val teamColor: String?,
    val status: Int?,
    val title: String?,
    val result: String?,
    val startTime: String?,
) : Serializable {
    enum class DayColor {
        GRAY,
        WHITE,
        BLUE,
        RED,
    }
}
