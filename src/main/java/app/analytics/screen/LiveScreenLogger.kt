/*
 * Describes the live screen for analytics; the content id joins genre, index and game id with
 * colons, so g, 2 and x give g:2:x.
 */
package app.analytics.screen

class LiveScreenLogger(
    val index: Int,
    val gameId: String,
    val genreId: String
): AnalyticsScreenItem {
    override fun screenName(): String = "live"

    override fun contentId(): String? = "$genreId:$index:$gameId"

    override fun idType(): String = "sportsnavi_baseball_app"
    override fun noPv(): Boolean = false
}
