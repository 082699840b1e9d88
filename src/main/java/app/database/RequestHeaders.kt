/*
 * Builds HTTP headers for one URL. The constructor checks once whether the URL's host matches a
 * fixed domain and captures a user-agent string. buildHeaders then combines these with the mutable
 * cookie field, so cookie must be set before that call.
 */
package app.database

import android.text.TextUtils
import ads.sdk.WebUtils
import java.net.MalformedURLException
import java.net.URL

class RequestHeaders(url: String?) {
    val yahooHost: Boolean
    val userAgent: String?
    @JvmField var cookie: String? = null

    fun buildHeaders(): HashMap<String, String> {
        val headerMap = HashMap<String, String>()
        // The cookie is sent only for a matching host; for example, cookie "xyz" becomes "A=xyz;
        // ".
        val cookieHeader: String? = if (this.yahooHost && this.cookie != null) {
            StringBuilder().apply {
                this@RequestHeaders.cookie?.also { cookie ->
                    append("A=")
                    append(cookie)
                    append("; ")
                }
            }.toString()
        } else {
            null
        }

        if (!TextUtils.isEmpty(cookieHeader)) {
            headerMap["Cookie"] = cookieHeader.orEmpty()
        }
        if (!TextUtils.isEmpty(this.userAgent)) {
            headerMap["User-Agent"] = this.userAgent.orEmpty()
        }
        return headerMap
    }

    init {
        // A URL that fails to parse counts as non-matching; the exact host or any of its
        // subdomains matches.
        yahooHost = try {
            URL(url).host.let {
                !TextUtils.isEmpty(it) && (it.endsWith(".weltalin.co.jp") || it == "weltalin.co.jp")
            }
        } catch (e: MalformedURLException) {
            false
        }
        // WebUtils.userAgent is read under a lock on the WebUtils class; an empty agent leaves
        // userAgent null, so no User-Agent header is added.
        userAgent = synchronized(WebUtils::class.java) {
            if (!TextUtils.isEmpty(WebUtils.userAgent) && !TextUtils.isEmpty("8.32.1")) {
                WebUtils.userAgent + " YJAd-ANDROID/8.32.1"
            } else {
                null
            }
        }
    }
}
