package tracking

import app.analytics.screen.AnalyticsScreenItem

/**
 * The local (high-school) game list screen, for the screen log.
 */
class ScreenEvent : AnalyticsScreenItem {
    override fun screenName(): String = "list-local"

    override fun contentId(): String? = null

    override fun idType(): String? = null

    override fun noPv(): Boolean = false
}
