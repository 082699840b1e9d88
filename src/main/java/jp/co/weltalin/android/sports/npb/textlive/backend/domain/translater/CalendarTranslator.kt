/*
 * Turns a schedule response into calendar state by indexing games by date and looking up the
 * chosen team's color. It then lays out each month from the start month through the end month as a
 * 42-cell grid of days or nulls, colored by the response's date range, its holiday list and the
 * grid column. The first two leagues become the upper and lower team rows. parseDate supplies the
 * midnight Calendar values that the range checks compare.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.stream.Collectors
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.calendar.CalendarDay
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.calendar.CalendarMonthData
import app.model.response.ScheduleSummary
import state.CalendarMonthsState
import state.ScheduleItems
import util.CalendarUtil

class CalendarTranslator {
    val dayFactory = CalendarDayTranslator()
    val headerTranslator = CalendarTeamListTranslator()
    val calendarUtil = CalendarUtil()

    fun translateCalendarApiResponse(r: ScheduleSummary, teamId: String?): CalendarMonthsState {
        // スケジュールを日付でマップ化
        val scheduleMap = HashMap<String, ScheduleSummary.Game>()
        // If two games share a date, the later one in r.games replaces the earlier.
        run {
            for (s in r.games) {
                scheduleMap.put(s.date, s)
            }
        }
        // A null teamId gives an empty string, and a teamId found in no league gives null; the
        // color is only attached to days that have a game.
        val accentColor: String?
        if (teamId != null) {
            val teams =
                r.leagues.flatMap { a -> a.teams }
            val matchTeament = teams.stream().filter { it.id == teamId }.findFirst()
            accentColor = if (matchTeament.isPresent) {
                matchTeament.get().color
            } else {
                null
            }
        } else {
            accentColor = ""
        }

        val dateStartRange = parseDate(
            r.dateInformation.startYear,
            r.dateInformation.startMonth,
            r.dateInformation.startDay
        )
        val dateEndRange =
            parseDate(r.dateInformation.endYear, r.dateInformation.endMonth, r.dateInformation.endDay)
        // These sit on the first of their months so the loop visits every month from start to end
        // inclusive, while the Range values bound the in-season coloring.
        val dateIt = parseDate(r.dateInformation.startYear, r.dateInformation.startMonth, "01")
        val dateEnd = parseDate(r.dateInformation.endYear, r.dateInformation.endMonth, "01")
        // Today as yyyyMMdd, compared with each cell's dateS to flag the current day.
        val now = String.format("%d%02d%02d", *Calendar.getInstance().let {
            arrayOf(
                it.get(Calendar.YEAR),
                it.get(Calendar.MONTH) + 1,
                it.get(Calendar.DAY_OF_MONTH)
            )
        })
        val months = ArrayList<CalendarMonthData>()
        while (!dateIt.after(dateEnd)) {
            val firstDayOfWeek = calendarUtil.firstDayOfWeekIndex(dateIt)
            val a = dateIt.clone() as Calendar
            a.set(Calendar.DATE, 1)
            // 行末
            val lastIndex = calendarUtil.firstDayOfWeekIndex(dateIt) + a.getActualMaximum(Calendar.DATE) - 1
            val days = ArrayList<CalendarDay?>()
            val dateIt2 = dateIt.clone() as Calendar
            // Six rows of seven cells, where only cells from firstDayOfWeek through lastIndex hold
            // days; a first-day index of 3 and a 30-day month give lastIndex 32, so cells 3 to 32
            // are filled.
            for (i in 0 until 42) {
                if (i <= lastIndex && firstDayOfWeek <= i) {
                    val key = dateIt2[Calendar.DATE]
                    val dateS = String.format(
                        "%4d%02d%02d",
                        *arrayOf(
                            dateIt2.get(Calendar.YEAR),
                            dateIt.get(Calendar.MONTH) + 1,
                            dateIt2[Calendar.DATE]
                        )
                    )
                    val today = dateS == now
                    val period = !dateIt2.before(dateStartRange)
                            && !dateIt2.after(dateEndRange)
                    // Listed holidays and the seventh column are red, the sixth column blue, and
                    // any day outside the range gray whatever its column; in range, cell 13 is
                    // red.
                    val dayColor = if (period) {
                        if (r.dateInformation.holidays.contains(dateS) || sundayColumns.contains(i)) {
                            CalendarDay.DayColor.RED
                        } else if (holidayColumns.contains(i)) {
                            CalendarDay.DayColor.BLUE
                        } else {
                            CalendarDay.DayColor.WHITE
                        }
                    } else {
                        CalendarDay.DayColor.GRAY
                    }
                    // A game day shows its title or else the game count followed by 試合; other days
                    // carry no home flag, accent or result.
                    val day =
                        scheduleMap[dateS]?.let {
                            CalendarDay(
                                key.toString(),
                                today,
                                it.isHome,
                                dayColor,
                                accentColor,
                                it.status,
                                (it.title ?: (it.count.toString() + "試合")),
                                it.result,
                                it.startTime
                            )
                        } ?: CalendarDay(key.toString(), today, false, dayColor, null, null, "", null, null)
                    days.add(i, day)
                    dateIt2.add(Calendar.DATE, 1)
                } else {
                    days.add(i, null)
                }
            }

            // The label uses the unpadded month, the key the zero-padded yyyyMM form.
            months.add(CalendarMonthData(String.format("%d年%d月", dateIt.get(Calendar.YEAR), dateIt.get(Calendar.MONTH) + 1), String.format("%d%02d", dateIt.get(Calendar.YEAR), dateIt.get(Calendar.MONTH) + 1), days))
            dateIt.add(Calendar.MONTH, 1)
        }

        // Needs at least two leagues: the first fills the upper row, the second the lower.
        val upper = r.leagues[0].teams.stream().map(UpperRowTeamMapper).collect(Collectors.toList())
        val underLine = r.leagues[1].teams.stream().map(UnderRowTeamMapper).collect(Collectors.toList())
        val scheduleItems = ScheduleItems(upper, underLine)

        return CalendarMonthsState(r.title, months, scheduleItems)
    }

    companion object {
        @SuppressLint("SimpleDateFormat")
        fun parseDate(year: String, month: String, day: String): Calendar {
            val fmt = SimpleDateFormat("yyyyMMdd")
            val c = Calendar.getInstance()
            // The three strings are joined and parsed as yyyyMMdd in the default time zone, so
            // month and day are expected as two digits, like the "01" passed above.
            c.time = fmt.parse(String.format("%s%s%s", year, month, day))
            c.set(Calendar.HOUR_OF_DAY, 0)
            c.set(Calendar.MINUTE, 0)
            c.set(Calendar.SECOND, 0)
            return c
        }

        /**
         * Grid indices where index % 7 is 6 and 5.
         */
        val sundayColumns = listOf(6, 13, 20, 27, 34, 41)
        val holidayColumns = listOf(5, 12, 19, 26, 33, 40)
    }
}
