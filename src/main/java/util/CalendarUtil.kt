package util

import java.util.Calendar

/**
 * Calendar helpers for the month grid.
 */
class CalendarUtil {
    fun firstDayOfWeekIndex(cal: Calendar): Int = util.firstDayOfWeekIndex(cal)
}

/**
 * Returns the weekday index of the first day of the calendar's month.
 * ex: MON -> 0;
 * ex: SUN -> 6;
 */
fun firstDayOfWeekIndex(cal: Calendar): Int {
    // Works on a clone so the caller's calendar keeps its date.
    val calendar = cal.clone() as Calendar
    calendar[Calendar.DATE] = 1
    val day = calendar[Calendar.DAY_OF_WEEK]
    // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so subtracting 2 puts Monday at 0 and
    // Sunday is moved to 6.
    return if (day == Calendar.SUNDAY) 6 else day - 2
}
