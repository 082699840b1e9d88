package events

/**
 * Posted when the calendar moves back one month.
 */
class PrevMonthClickEvent
