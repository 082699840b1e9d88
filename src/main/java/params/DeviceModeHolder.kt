package params

import app.analytics.screen.AnalyticsScreenItem

/**
 * The hamburger menu screen, for the screen log.
 */
class DeviceModeHolder : AnalyticsScreenItem {
    override fun screenName(): String = "menu"

    override fun contentId(): String? = null

    override fun idType(): String? = null

    override fun noPv(): Boolean = false
}
