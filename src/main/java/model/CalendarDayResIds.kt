package model

/**
 * The view ids of one team cell of the calendar's team picker: the cell, its logo and its name.
 */
data class CalendarDayResIds(val cellId: Int, val logoId: Int, val nameId: Int)
