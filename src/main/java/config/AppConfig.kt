package config

import java.net.URLDecoder

/**
 * App-wide settings. The data server's address is the setting every data URL is built from:
 * the system property `npb.server`, by default `http://127.0.0.1:8080`; the push-subscription
 * server has its own ([pushHost]).
 */
object AppConfig {

    /** Base URL of the data server (no trailing slash); every API path goes under it. */
    @JvmStatic
    val serverBase: String
        get() = System.getProperty("npb.server", "http://127.0.0.1:8080")!!.trimEnd('/')

    /**
     * Host (and port) of the push-subscription server, by the system property `npb.push.server`
     * (default `127.0.0.1:8443`): every host the push SDK names is reached there.
     */
    @JvmStatic
    fun pushHost(@Suppress("UNUSED_PARAMETER") namedHost: String): String =
        System.getProperty("npb.push.server", "127.0.0.1:8443")!!

    /**
     * Where [url], an address on one of the sign-in hosts the code names, is reached: the same path and
     * query under the system property `npb.signin.server` (default: [serverBase]).
     */
    @JvmStatic
    fun signInUrl(url: String): String {
        val base = System.getProperty("npb.signin.server", serverBase)!!.trimEnd('/')
        val path = url.indexOf('/', url.indexOf("://") + 3)
        return base + if (path < 0) "" else url.substring(path)
    }

    /** Full URL of [path] (starting with "/") under [serverBase]. */
    @JvmStatic
    fun url(path: String): String = serverBase + path

    /** Marker the debug-log call sites read; its value is not used. */
    const val DEBUG: Long = 3L

    const val isDebugBuild: Boolean = false

    class LogLevel(@JvmField val value: Int)

    @JvmField
    val current = LogLevel(Defaults.level)

    @JvmField
    val logLevel = LogLevel(Defaults.level)

    object Defaults {
        const val level: Int = 3
        const val logLevel: Int = 3
        const val value: Int = 3
        const val a: Int = 3
    }

    /** The query parameters of [url], decoded; a name given twice keeps its last value. */
    @JvmStatic
    fun parseQueryParameters(url: String): Map<String, String> {
        val params = HashMap<String, String>()
        val start = url.indexOf('?')
        if (start < 0) return params
        var query = url.substring(start + 1)
        val hash = query.indexOf('#')
        if (hash >= 0) query = query.substring(0, hash)
        for (pair in query.split('&')) {
            if (pair.isEmpty()) continue
            val eq = pair.indexOf('=')
            val name = if (eq < 0) pair else pair.substring(0, eq)
            val value = if (eq < 0) "" else pair.substring(eq + 1)
            params[URLDecoder.decode(name, "UTF-8")] = URLDecoder.decode(value, "UTF-8")
        }
        return params
    }
}
