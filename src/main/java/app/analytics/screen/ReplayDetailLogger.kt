/*
 * Describes the replay detail screen for analytics, with a content id like the live screen's:
 * genre g, index 2 and game x give g:2:x.
 */
package app.analytics.screen

class ReplayDetailLogger(
    val index: Int,
    val gameId: String,
    val genreId: String
) : AnalyticsScreenItem {
    override fun screenName(): String = "detail-replay"

    override fun contentId(): String? = "$genreId:$index:$gameId"

    override fun idType(): String = "sportsnavi_baseball_app"
    override fun noPv(): Boolean = false
}
