/*
 * Performs a blocking GET through the OkHttp client held by HttpClientHolder and returns the body
 * text. A successful response with no body gives null, and a non-2xx response gives an empty
 * string. An IOException is printed and then rethrown to the caller.
 */
package jp.co.weltalin.android.sports.npb.textlive

import api.HttpClientHolder
import java.io.IOException

import okhttp3.Request

object HttpFetcher {
    @JvmStatic
    @Throws(IOException::class)
    fun fetch(url: String): String? {
        val request = Request.Builder().url(url).get().build()

        try {
            val call = HttpClientHolder.getInstance().client.newCall(request)
            val response = call.execute()

            if (response.isSuccessful) {
                val body = response.body()
                return body?.string()
            }

            response.close()
            return ""
        } catch (e: IOException) {
            e.printStackTrace()
            throw e
        }
    }
}
