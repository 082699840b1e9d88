package app.textlive.binding

import config.AppConfig

/**
 * URLs of the web pages the top screen shows.
 */
object UrlFactory {
    /** The news page of one genre (pick_up, npb, mlb, koshien, samurai): `<base>/news/<genre>`. */
    @JvmStatic
    fun getNewsUrl(genre: String): String = AppConfig.url("/news/$genre")
}
