package app.textlive.binding

/**
 * [host] (the server base, as config.AppConfig.serverBase gives it) and a [path] under it,
 * e.g. "v1/1/games/123/replay".
 */
class StandingsRequest(private val host: String, private val path: String) {
    fun toUrl(): String = host.trimEnd('/') + "/" + path.trimStart('/')
}
