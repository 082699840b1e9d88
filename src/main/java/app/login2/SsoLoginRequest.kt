package app.login2

import android.net.Uri
import androidx.annotation.WorkerThread
import config.AppConfig
import jp.co.weltalin.yconnect.sso.SSOLoginTypeDetail
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Web sign-in from the app's tokens: POSTs the ID token (or deep-link token) and snonce to the
 * sign-in server, which answers with a redirect; following that redirect sets the web session
 * cookies. An error redirect has a path ending in "/error" and its code in the "code" parameter.
 */
class SsoLoginRequest(
    val idToken: String,
    val snonce: String,
    val loginType: String,
    val redirectUri: String?,
    val clientId: String,
    val sdk: String,
    val loginTypeDetail: SSOLoginTypeDetail,
    val version: Int,
) {

    /** The redirect the sign-in server answers with, or null when it does not redirect. */
    @WorkerThread
    @Throws(IOException::class)
    fun requestRedirectUrl(): String? {
        val body = FormBody.Builder()
            .add("id_token", idToken)
            .add("snonce", snonce)
            .add("login_type", loginType)
            .add("client_id", clientId)
            .add("sdk", sdk)
            .add("login_type_detail", loginTypeDetail.a)
            .add("version", version.toString())
        if (redirectUri != null) {
            body.add("redirect_uri", redirectUri)
        }
        val request = Request.Builder().url(AppConfig.url(SSO_LOGIN_PATH)).post(body.build()).build()
        httpClient.newCall(request).execute().use { response ->
            return response.header("Location")
        }
    }

    /** Same as the companion's fetchCookies. */
    @WorkerThread
    @Throws(IOException::class)
    fun fetchCookies(redirectUrl: String, cookieHeader: String?): List<String> =
        Companion.fetchCookies(redirectUrl, cookieHeader)

    companion object {
        const val SSO_LOGIN_PATH = "/yconnect/v2/sso/login"

        private val httpClient: OkHttpClient = OkHttpClient.Builder()
            .followRedirects(false)
            .followSslRedirects(false)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()

        fun isErrorUrl(url: String?): Boolean = url != null && Uri.parse(url).path?.endsWith("/error") == true

        fun extractCode(url: String?): String? = Uri.parse(url).getQueryParameter("code")

        /** GETs the redirect (sending cookieHeader as Cookie when given) and returns its Set-Cookie values. */
        @WorkerThread
        @Throws(IOException::class)
        fun fetchCookies(redirectUrl: String?, cookieHeader: String?): List<String> {
            val builder = Request.Builder().url(redirectUrl ?: throw IOException("no redirect")).get()
            if (!cookieHeader.isNullOrEmpty()) {
                builder.header("Cookie", cookieHeader)
            }
            httpClient.newCall(builder.build()).execute().use { response ->
                return response.headers("Set-Cookie")
            }
        }
    }
}
