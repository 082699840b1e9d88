/*
 * Describes the info screen for analytics logging and passes the options id through as the content
 * id.
 */
package app.analytics.screen

class InfoScreenLogger(val optionsId: String) : AnalyticsScreenItem {
    override fun screenName(): String = "info"

    override fun contentId(): String? = optionsId

    override fun idType(): String = "sportsnavi_baseball_app"
    override fun noPv(): Boolean = false
}
