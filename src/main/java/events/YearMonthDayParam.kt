/*
 * Holds a year-month-day value as a plain String that is neither parsed nor checked.
 */
package events

class YearMonthDayParam(
  val yearMonthDay: String
)
