package app.textlive.binding

/**
 * [host] (the server base, with or without a scheme; https is used when it has none) and a
 * [path] under it, e.g. "v1/1/games/123/mvp".
 */
class PlayerRequest(private val host: String, private val path: String) {
    fun toUrl(): String {
        val base = if (host.contains("://")) host else "https://$host"
        return base.trimEnd('/') + "/" + path.trimStart('/')
    }
}
