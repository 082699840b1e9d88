package app.analytics.screen

import o6.a_2
import o6.d
import o6.g_2

fun log(value: AnalyticsScreenItem) {
    val map = mapOf(
        "screen_name" to value.screenName(),
        "content_id" to value.contentId(),
        "id_type" to value.idType(),
        "nopv" to value.noPv()
    )
    // Any failure is handed to g_2.b and never reaches the caller.
    try {
        val logger = a_2.a
        // Logging is skipped until the logger has been set up
        if (logger != null) {
            // The submitted task gets a mutable HashMap copy of the values.
            val params = HashMap<String, Any?>()
            params.putAll(map)
            logger.l.submit(d(logger, params))
        }
    } catch (e: Throwable) {
        g_2.b(e)
    }
}

/**
 * The screen logger the screens hold; each call goes to [log] above.
 */
class ScreenLog {
    fun log(value: AnalyticsScreenItem) = app.analytics.screen.log(value)
}
