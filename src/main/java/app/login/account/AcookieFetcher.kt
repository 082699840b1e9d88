/*
 * Runs one acookie lookup through SsoHelper.fetchAcookie, parses the JSON body into an
 * AcookieResult and ends every path with exactly one SyncListener callback. Transport failures
 * become onResult with a null result and -1 codes. Otherwise the HTTP status and the body's
 * response_code choose onStart, onFailure or onResult. The call blocks its thread while the
 * request runs, and the response is closed here once its body has been read.
 */
package app.login.account

import android.content.Context
import app.acookie.AcookieError
import app.acookie.AcookieResult
import app.acookie.SyncListener
import okhttp3.OkHttpClient
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.TimeUnit

object AcookieFetcher {

    /**
     * Used for both the connect timeout and the read timeout, so a stalled lookup can wait up to
     * 20 seconds in each phase.
     */
    private const val HTTP_TIMEOUT_SECONDS = 20L

    val httpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(HTTP_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .readTimeout(HTTP_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .build()

    /**
     * @param preAcookieId  Pre-acookie identifier, sent as a request header when not null.
     */
    fun fetch(
        context: Context,
        cookie: String?,
        preAcookieId: String?,
        ifa: String,
        optOut: Boolean,
        accessToken: String?,
        cookieType: Int,
        retryCount: Int,
        isTestServer: Boolean,
        doSyncLookup: Boolean,
        listener: SyncListener,
    ) {
        val result: AcookieResult?
        val response: Response? = try {
            SsoHelper.fetchAcookie(
                context, cookie, preAcookieId, ifa, optOut,
                accessToken, cookieType, retryCount,
                isTestServer, doSyncLookup
            )
        } catch (e: Exception) {
            // Any exception, including a timeout or an unreachable host, is folded into the same
            // null response as getting no answer at all.
            null
        }

        if (response == null) {
            listener.onResult(null, AcookieError(-1, "", -1, ""))
            return
        }

        val responseBody = try {
            response.body()?.string()
        } catch (e: IOException) {
            // A body cut off in transit is a network failure, reported like a failed request.
            response.close()
            listener.onResult(null, AcookieError(-1, "", -1, ""))
            return
        }
        response.body()?.close()

        // An empty or missing body gives no result. A body that is not JSON still yields a result
        // with every field null.
        if (responseBody.isNullOrEmpty()) {
            result = null
        } else {
            val rootObj = try { JSONObject(responseBody) } catch (e: JSONException) { null }
            // Each field is read on its own and becomes null when it is absent or of the wrong
            // type, so one bad field does not drop the others.
            val responseCode = rootObj?.let { try { it.getInt("response_code") } catch (e: JSONException) { null } }
            val message = JsonAnnotationHelper.getStringOrNull(rootObj, "message")
            val status = rootObj?.let { try { it.getInt("status") } catch (e: JSONException) { null } }
            val expireMs = rootObj?.let { try { it.getLong("expire") } catch (e: JSONException) { null } }
            val acookieJsonStr = JsonAnnotationHelper.getStringOrNull(rootObj, "acookie")

            var acookieName: String? = null
            var acookieValue: String? = null
            var alternateDomains: ArrayList<String>? = null
            var preAcookieId: String? = null

            // The acookie field is read as text and parsed again as its own object; name, value,
            // webview and pre_id all come from that inner object.
            if (!acookieJsonStr.isNullOrEmpty()) {
                val acookieObj = try { JSONObject(acookieJsonStr) } catch (e: JSONException) { null }
                acookieName = JsonAnnotationHelper.getStringOrNull(acookieObj, "name")
                acookieValue = JsonAnnotationHelper.getStringOrNull(acookieObj, "value")
                val webviewStr = JsonAnnotationHelper.getStringOrNull(acookieObj, "webview")
                if (!webviewStr.isNullOrEmpty()) {
                    val arr = webviewStr.let { try { JSONArray(it) } catch (e: JSONException) { null } }
                    if (arr != null) {
                        var interceptor = ArrayList<String>()
                        var i = 0
                        val length = arr.length()
                        while (i < length) {
                            // Each element is turned into text, so a number such as 3 is stored as
                            // "3".
                            interceptor.add(arr.get(i).toString())
                            i = 1 + i
                        }
                        alternateDomains = interceptor
                    }
                }
                // This local shadows the preAcookieId parameter, so the result carries the id
                // returned in the body, not the one that was sent.
                preAcookieId = JsonAnnotationHelper.getStringOrNull(acookieObj, "pre_id")
            }

            result = AcookieResult(responseCode, message, status, expireMs, acookieName, acookieValue, alternateDomains, preAcookieId)
        }

        if (result == null) {
            listener.onResult(null, AcookieError(response.code(), response.message(), -1, ""))
            return
        }
        val aagCode = result.responseCode
        val apiMessage = result.message
        if (response.code() != 200) {
            listener.onResult(result, AcookieError(response.code(), response.message(), aagCode, apiMessage))
            return
        }
        // With HTTP 200, a response_code of 20000 to 20009 goes to onStart and 20010 to 20019 goes
        // to onFailure. Anything else, including a missing code, goes to onResult with an error.
        // For example, 20015 reaches onFailure.
        val intRange = 20000..20009
        if (aagCode != null && intRange.contains(aagCode)) {
            listener.onStart(result)
        } else {
            val result4 = 20010..20019
            if (aagCode != null && result4.contains(aagCode)) {
                listener.onFailure(result)
            } else {
                listener.onResult(result, AcookieError(response.code(), response.message(), aagCode, apiMessage))
            }
        }
    }
}
