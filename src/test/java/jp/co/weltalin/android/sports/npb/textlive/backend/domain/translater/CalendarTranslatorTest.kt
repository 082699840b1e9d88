package jp.co.weltalin.android.sports.npb.textlive.backend.domain.translater

import app.model.response.ScheduleSummary
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.calendar.CalendarDay.DayColor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The calendar's month grid: 42 cells Monday first, colours by range, weekday and holiday, day titles. */
class CalendarTranslatorTest {

    private fun summary(games: List<ScheduleSummary.Game>, holidays: List<String> = emptyList()) = ScheduleSummary(
        "日程",
        // March 2025 starts on a Saturday; the range is the 3rd to the 30th.
        ScheduleSummary.DateInformation("2025", "03", "03", "2025", "03", "30", holidays),
        games,
        listOf(ScheduleSummary.League("1", listOf(ScheduleSummary.Team("1", "A", "", "0x111111"))),
            ScheduleSummary.League("2", listOf(ScheduleSummary.Team("7", "B", "", "0x222222")))),
    )

    private fun game(date: String, count: Int, title: String?) = ScheduleSummary.Game(date, count, title, null, null, "18:00", true)

    @Test
    fun monthGridPlacesDaysMondayFirstAndColoursThem() {
        val state = CalendarTranslator().translateCalendarApiResponse(summary(emptyList(), listOf("20250320")), "1")
        val days = state.months.single().calendarDayList
        assertEquals(42, days.size)
        (0 until 5).forEach { assertNull(days[it]) }
        assertEquals("1", days[5]!!.day)                  // Saturday the 1st: before the range
        assertEquals(DayColor.GRAY, days[5]!!.dayColor)
        assertEquals(DayColor.WHITE, days[7]!!.dayColor)  // Monday the 3rd
        assertEquals(DayColor.BLUE, days[12]!!.dayColor)  // Saturday the 8th
        assertEquals(DayColor.RED, days[13]!!.dayColor)   // Sunday the 9th
        assertEquals(DayColor.RED, days[24]!!.dayColor)   // Thursday the 20th, a holiday
        assertEquals(DayColor.GRAY, days[35]!!.dayColor)  // Monday the 31st: after the range
        assertNull(days[36])
    }

    @Test
    fun dayTitleIsTheGameTitleOrTheCountAndTheLastGameOfADateWins() {
        val state = CalendarTranslator().translateCalendarApiResponse(
            summary(listOf(game("20250304", 6, null), game("20250305", 1, "vs B"), game("20250305", 1, "vs C"))), null)
        val days = state.months.single().calendarDayList
        assertEquals("6試合", days[8]!!.title)
        assertEquals("vs C", days[9]!!.title)
        assertEquals("", days[10]!!.title)
    }
}
