package app.textlive.binding

import app.net.UrlParamEncoder
import config.AppConfig

/**
 * URL of the calendar API: `<base>/v1/calendar` with the genre and the team id as query
 * parameters. Null values are left out.
 */
class CalendarUrlBuilder(private val genre: String?, private val teamId: String?) {
    fun toUrl(): String {
        val params = ArrayList<String>()
        genre?.let { UrlParamEncoder.encodeParam("genre", it)?.let(params::add) }
        teamId?.let { UrlParamEncoder.encodeParam("teamId", it)?.let(params::add) }
        val url = AppConfig.url("/v1/calendar")
        return if (params.isEmpty()) url else url + "?" + params.joinToString("&")
    }
}
