package app.analytics.screen

/**
 * The calendar screen, for the screen log.
 */
class CalendarScreen : AnalyticsScreenItem {
  override fun contentId(): String? = null

  override fun idType(): String? = null

  override fun noPv(): Boolean = false

  override fun screenName(): String = "calendar"
}
