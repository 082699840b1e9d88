/*
 * Acts as a CacheStore that never returns a file and discards stored entries, and also holds
 * static query-parameter helpers. encodeParam joins a key to its urlEncode'd value, or returns
 * null when encoding fails; appendIfPresent lets callers append that result without a null check.
 */
package app.net

import ads.sdk.AdLog
import app.entry.CacheEntry
import app.key.CacheKey
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

// No-op cache: nothing is stored, nothing is found.
class UrlParamEncoder : CacheStore {
    override fun getFile(key: CacheKey): File? {
        return null
    }

    override fun putResponse(key: CacheKey, entry: CacheEntry) {

    }

    companion object {
        @JvmStatic
        fun encodeParam(key: kotlin.String, `val`: kotlin.String): String? {
            val encodedVal = urlEncode(`val`) ?: return null
            return "$key=$encodedVal"
        }

        @JvmStatic
        fun appendIfPresent(builder: StringBuilder, value: String?) {
            if (value == null) return
            builder.append(value)
        }

        // Form encoding adjusted to percent-encoding: spaces as %20, '*' escaped, '~' left literal.
        @JvmStatic
        fun urlEncode(data: String) = try {
            // A literal '+' in the input is already %2B after encode, so only encoded spaces
            // change; "a b*~" becomes "a%20b%2A~".
            URLEncoder.encode(data, "UTF-8")
                .replace("+", "%20")
                .replace("*", "%2A")
                .replace("%7E", "~")
        } catch (e: UnsupportedEncodingException) {
            // Logs the raw input; the null result makes encodeParam return null too.
            AdLog.trace("Failed to encode params in UTF-8 : $data")
            null
        }
    }

}
