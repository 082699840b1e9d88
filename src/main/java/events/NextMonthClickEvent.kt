package events

/**
 * Posted when the calendar moves on one month.
 */
class NextMonthClickEvent
