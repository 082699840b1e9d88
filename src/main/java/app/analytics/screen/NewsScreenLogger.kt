/*
 * Describes the news screen for analytics logging and passes the options id through as the content
 * id.
 */
package app.analytics.screen

class NewsScreenLogger(
    val optionsId: String
): AnalyticsScreenItem {
    override fun screenName(): String = "news"

    override fun contentId(): String? = optionsId

    override fun idType(): String = "sportsnavi_baseball_app"
    override fun noPv(): Boolean = false
}
