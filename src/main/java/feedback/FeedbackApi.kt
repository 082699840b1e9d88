/*
 * Sends three kinds of feedback POST requests and turns the HTTP outcome into listener callbacks.
 * Each public request first reads its endpoint from feedbackData. A null or blank URL calls the
 * listener's onError at once, and so does a blank paramsM for block and enquete. Otherwise it
 * hands a JSON body to sendRequest. sendRequest runs the whole exchange with blocking I/O on the
 * calling thread and reports through ApiCallback: onError or onTimeout for failures, onResponse
 * with status and body otherwise. Each public method adapts that result to its own listener: block
 * and enquete expect 204, and status expects 200 plus a parsed body.
 */
package feedback

import android.content.Context
import android.webkit.URLUtil
import ads.sdk.AdLog
import jp.co.weltalin.android.ads.acookie.YJACookieLibrary
import jp.co.weltalin.android.ads.data.FeedbackData
import org.json.JSONException
import org.json.JSONObject
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import javax.net.ssl.HttpsURLConnection

class FeedbackApi(
    context: Context,
    val feedbackData: FeedbackData
) {
    /**
     * Reports onSuccess only for a 204 response. Any other code, a missing code or a transport
     * failure ends in onError or onTimeout. The body carries m and, when present, o, but never qn.
     */
    fun requestBlock(listener: BlockCallback) {
        val apiUrl = feedbackData.blockApiUrl
        if (apiUrl == null || apiUrl.isBlank()) {
            AdLog.fatal("Invalid feedback block URL: " + feedbackData.blockApiUrl)
            listener.onError()
            return
        }

        val m = feedbackData.paramsM
        if (m == null || m.isBlank()) {
            AdLog.fatal("Invalid feedback params: $feedbackData")
            listener.onError()
            return
        }

        // buildParamsJson may return null, in which case sendRequest posts with no body rather
        // than failing here.
        val params = buildParamsJson(null, m, feedbackData.paramsO)
        sendRequest(apiUrl, params, object : ApiCallback {
            override fun onError(responseCode: Int?) {
                listener.onError()
            }

            override fun onTimeout() {
                listener.onTimeout()
            }

            override fun onResponse(responseBody: String?, responseCode: Int?) {
                if (responseCode != null && HttpURLConnection.HTTP_NO_CONTENT == responseCode) {
                    listener.onSuccess()
                } else {
                    listener.onError()
                }
            }
        })
    }

    /**
     * Follows the same flow as requestBlock, except that the JSON body also carries
     * enqueteParams.qn when it is not null.
     */
    fun requestEnquete(enqueteParams: EnqueteParams, listener: EnqueteCallback) {
        val apiUrl = feedbackData.enqueteApiUrl
        if (apiUrl == null || apiUrl.isBlank()) {
            AdLog.fatal("Invalid feedback enquete URL: " + feedbackData.enqueteApiUrl)
            listener.onError()
            return
        }

        val m = feedbackData.paramsM
        if (m == null || m.isBlank()) {
            AdLog.fatal("Invalid feedback params: $feedbackData")
            listener.onError()
            return
        }

        val params = buildParamsJson(enqueteParams.qn, m, feedbackData.paramsO)
        sendRequest(apiUrl, params, object : ApiCallback {
            override fun onError(responseCode: Int?) {
                listener.onError()
            }

            override fun onTimeout() {
                listener.onTimeout()
            }

            override fun onResponse(responseBody: String?, responseCode: Int?) {
                if (responseCode != null && HttpURLConnection.HTTP_NO_CONTENT == responseCode) {
                    listener.onSuccess()
                } else {
                    listener.onError()
                }
            }
        })
    }

    /**
     * Unlike the other two requests, this one posts with no body and does not check paramsM.
     */
    fun requestStatus(listener: LoginCallback) {
        val apiUrl = feedbackData.statusApiUrl
        if (apiUrl == null || apiUrl.isBlank()) {
            AdLog.fatal("Invalid feedback status URL: " + feedbackData.statusApiUrl)
            listener.onError()
            return
        }

        sendRequest(apiUrl, null, object : ApiCallback {
            override fun onError(responseCode: Int?) {
                listener.onError()
            }

            override fun onTimeout() {
                listener.onTimeout()
            }

            override fun onResponse(responseBody: String?, responseCode: Int?) {
                // Only 200 counts as success. A null or blank body, or one lacking either key,
                // still yields onSuccess with both flags null, so listeners must handle null
                // values.
                if (responseCode != null && HttpURLConnection.HTTP_OK == responseCode) {
                    val data = if (responseBody != null) parseResponseBody(responseBody) else null
                    listener.onSuccess(
                        FeedbackStatus(
                            isBlocked = data?.blocked,
                            isEnabled = data?.enabled
                        )
                    )
                } else {
                    listener.onError()
                }
            }
        })
    }

    /**
     * A blank body and a malformed body both give ResponseBody(null, null), so callers cannot tell
     * them apart from an absent response.
     */
    private fun parseResponseBody(responseBody: String): ResponseBody {
        // NOTE: responseBody : ('bl': Bool, 'en': Bool)
        if (responseBody.isBlank()) return ResponseBody(null, null)
        return try {
            val json = JSONObject(responseBody)
            // getBoolean throws JSONException when a key is absent, so {"bl":true} with no "en"
            // gives ResponseBody(null, null), never a half-filled result.
            ResponseBody(json.getBoolean("bl"), json.getBoolean("en"))
        } catch (e: JSONException) {
            ResponseBody(null, null)
        }
    }

    data class ResponseBody constructor(
        val blocked: Boolean?,
        val enabled: Boolean?
    ) {
        override fun toString(): String = "ResponseBody(bl=$blocked, en=$enabled)"
    }

    companion object {
        /**
         * Skips null o and qn. For example, qn=3, m="x" and o=null give {"m":"x","qn":3}. Any
         * throwable makes it return null instead of propagating.
         */
        fun buildParamsJson(qn: Int?, m: String, o: String?): String? {
            try {
                val json = JSONObject()
                json.put("m", m)
                if (o != null) json.put("o", o)
                if (qn != null) json.put("qn", qn)
                return json.toString()
            } catch (ignore: Throwable) {
            }
            return null
        }

        /**
         * Calls exactly one callback method on every path, then returns. Nothing is thrown to the
         * caller.
         */
        fun sendRequest(
            urlString: String,
            body: String?,
            callback: ApiCallback
        ) {
            AdLog.debug("[ START FEEDBACK API REQUEST ]")

            val url = try {
                URL(urlString)
            } catch (tr: Throwable) {
                AdLog.fatal("Invalid URL: $urlString")
                callback.onError(null)
                return
            }

            AdLog.debug("URL: $urlString")

            // A URL that opens to something other than an HttpURLConnection, such as a non-HTTP
            // scheme, fails the cast and is reported as onError(null).
            val connection = try {
                if (URLUtil.isHttpsUrl(urlString)) {
                    url.openConnection() as HttpsURLConnection
                } else {
                    url.openConnection() as HttpURLConnection
                }
            } catch (tr: Throwable) {
                AdLog.fatal("URL is Not http or https: $urlString")
                callback.onError(null)
                return
            }

            connection.requestMethod = "POST"

            // The cookie value comes by reflection from a static no-argument method of the cookie
            // library. Any failure, or a non-String result, leaves it null, and the request then
            // goes out without a Cookie header.
            var aCookie: String?
            try {
                val cls = YJACookieLibrary::class.java
                val method = cls.getMethod("getValueWithName")
                aCookie = method.invoke(null) as? String
            } catch (tr: Throwable) {
                aCookie = null
            }

            if (aCookie != null && !aCookie.isBlank()) {
                connection.setRequestProperty("Cookie", aCookie)
            }
            AdLog.debug("A-Cookie: $aCookie")

            // Both timeouts are 20,000 ms. These, the Cookie header and Content-Type must all be
            // set before the output stream is opened, because opening it connects, and request
            // properties cannot change after connecting.
            connection.readTimeout = 20000
            connection.connectTimeout = 20000

            // A null or blank body skips this block, so requestStatus, and any request whose
            // buildParamsJson returned null, posts with an empty body.
            if (body != null && !body.isBlank()) {
                try {
                    connection.setRequestProperty("Content-Type", "application/json")
                    val writer = OutputStreamWriter(connection.outputStream)
                    writer.write(body)
                    writer.flush()
                    writer.close()
                    AdLog.debug("Request body: $body")
                } catch (tr: Throwable) {
                    connection.disconnect()
                    if (tr is SocketTimeoutException) {
                        callback.onTimeout()
                    } else {
                        callback.onError(null)
                    }
                    return
                }
            }

            try {
                // When a body was written, the connection is already open, and this call does
                // nothing further.
                connection.connect()
            } catch (tr: Throwable) {
                connection.disconnect()
                // Only a timeout while connecting or sending the body reaches onTimeout. A timeout
                // while reading the status code surfaces as onError.
                if (tr is SocketTimeoutException) {
                    callback.onTimeout()
                } else {
                    callback.onError(null)
                }
                return
            }

            val responseCode = try {
                connection.responseCode
            } catch (tr: Throwable) {
                connection.disconnect()
                callback.onError(null)
                return
            }

            AdLog.debug("status code: $responseCode")
            // These three codes short-circuit to onError with the code attached. Any other status,
            // for example 404 or 204, goes on to body reading and onResponse, where the public
            // methods decide.
            if (-1 == responseCode || HttpURLConnection.HTTP_BAD_REQUEST == responseCode || HttpURLConnection.HTTP_INTERNAL_ERROR == responseCode) {
                callback.onError(responseCode)
                return
            }

            var responseBody: String? = null
            val response = StringBuilder()
            var reader: BufferedReader? = null
            // For status codes of 400 and above, HttpURLConnection throws when the input stream is
            // opened, so such responses reach onResponse with a null body.
            try {
                reader = BufferedReader(InputStreamReader(connection.inputStream))
                var line: String?
                while ((reader.readLine().also { line = it }) != null) {
                    // Lines are appended without separators, so a multi-line body loses its line
                    // breaks.
                    response.append(line)
                }
                responseBody = response.toString()
            } catch (tr: Throwable) {
                // the body stays null when it could not be read
            } finally {
                if (reader != null) {
                    try {
                        reader.close()
                    } catch (e: IOException) {
                        AdLog.fatal(e.toString())
                    }
                }
            }

            AdLog.debug("Response body: $responseBody")
            AdLog.debug("[ FINISH FEEDBACK API REQUEST ]")
            // onResponse runs before disconnect, so the listener callbacks chained from it execute
            // while the connection is still held.
            callback.onResponse(responseBody, responseCode)
            connection.disconnect()
        }
    }
}
