package app.textlive.binding

import app.net.UrlParamEncoder
import config.AppConfig

/**
 * URL of the game list API: `<base>/v1/games` with the date, the group, the sub filter (favourite
 * prefecture id or game kind id) and the Pacific-first flag as query parameters. Null values are
 * left out.
 */
class GameListUrlBuilder(
    private val date: String?,
    private val groupId: String?,
    private val subId: String?,
    private val primaryPacific: Boolean?
) {
    fun toUrl(): String {
        val params = ArrayList<String>()
        date?.let { UrlParamEncoder.encodeParam("date", it)?.let(params::add) }
        groupId?.let { UrlParamEncoder.encodeParam("groupId", it)?.let(params::add) }
        subId?.let { UrlParamEncoder.encodeParam("subId", it)?.let(params::add) }
        primaryPacific?.let { params.add("primaryPacific=$it") }
        val url = AppConfig.url("/v1/games")
        return if (params.isEmpty()) url else url + "?" + params.joinToString("&")
    }
}
