/*
 * Builds and sends the acookie lookup request, builds the sign-in authorization URI, and shows or
 * hides the available-area dialog. fetchAcookie chooses the lookup or elookup endpoint from the
 * server flag, sync flag and access token, adds identifying headers and executes a blocking GET on
 * AcookieFetcher's client. It leaves the response open for the caller to close. The authorization
 * builders all lead into buildAuthorizationUriWithOptions, which adds PKCE, state and nonce
 * parameters from fresh random bytes. It stores state and nonce in PkceStorage, so each call
 * replaces the pair from the previous call. Both dialog methods find the fragment by one shared
 * tag.
 */
package app.login.account

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import android.util.Base64
import android.webkit.WebSettings
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import logging.AcookieLog
import text.visiblePart
import app.valrivel.AvailableAreaDialogController
import app.areacheck.dialog.AvailableAreaDialogFragment
import jp.co.weltalin.android.yrequiredcondition.config.AvailableAreaCheckConfiguration
import jp.co.weltalin.yconnect.YJLoginManager
import jp.co.weltalin.yconnect.data.util.PKCEUtil
import jp.co.weltalin.yconnect.sso.AmrValues
import jp.co.weltalin.yconnect.sso.PassportFlowType
import jp.co.weltalin.yconnect.sso.ResponseMode
import jp.co.weltalin.yconnect.sso.SSOLoginTypeDetail
import login.token.AuthUrlBuilder
import config.AppConfig
import okhttp3.Request
import okhttp3.Response
import storage.PkceStorage
import java.io.UnsupportedEncodingException
import java.net.URL
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.ArrayList
import java.util.UUID

/**
 * Implements the area dialog controller and holds the acookie request and authorization URI
 * helpers (the star projection helpers are in StarProjectionHelper).
 */
object SsoHelper : AvailableAreaDialogController {

    /**
     * Both dialog methods find the fragment by this tag, which is how a second show is skipped
     * while one dialog is visible.
     */
    private const val ALERT_TAG = "jp.co.weltalin.android.yrequiredcondition.AvailableArea.dialog"

    private const val DOMAIN_TEST = "aagtest.portal.example"
    private const val DOMAIN_PROD = "aag.api.example"
    private const val URL_SCHEME = "https"
    private const val PATH_ACOOKIE_LOOKUP = "/v2/acookie/lookup"
    private const val PATH_ACOOKIE_ELOOKUP = "/v2/acookie/elookup"
    private const val APP_ID = "YOUR_APP_ID"
    private const val PARAM_OUTPUT_JSON = "&output=json"
    private const val USER_AGENT_SUFFIX = " YJACookie-ANDROID/1.13.1"

    /** Fetch acookie via AAG API (single request). */
    fun fetchAcookie(
        context: Context,
        cookie: String?,
        preId: String?,
        ifa: String,
        optOut: Boolean,
        accessToken: String?,
        cookieType: Int,
        retryCount: Int,
        isTestServer: Boolean,
        doSyncLookup: Boolean,
    ): Response {
        val requestBuilder = Request.Builder()
        val domain = if (isTestServer) DOMAIN_TEST else DOMAIN_PROD
        val encodedQuery: String
        // && binds tighter than ||, so test-server sync lookups and calls without a token use
        // /lookup with appid, and all others use /elookup. For example, production with no token,
        // type 2 and retry 0 gives the lookup path followed by
        // ?appid=YOUR_APP_ID&type=2&priority=0&output=json.
        val url = if (isTestServer && doSyncLookup || accessToken.isNullOrEmpty()) {
            encodedQuery = "?appid=$APP_ID&type="
            URL(URL_SCHEME, domain, PATH_ACOOKIE_LOOKUP)
        } else {
            encodedQuery = "?type="
            URL(URL_SCHEME, domain, PATH_ACOOKIE_ELOOKUP)
        }
        // retryCount is sent as the priority parameter.
        val newUrl = "$url$encodedQuery$cookieType&priority=$retryCount$PARAM_OUTPUT_JSON"
        requestBuilder.url(newUrl)
        AcookieLog.debug("Request URL: $newUrl")
        requestBuilder.addHeader("Host", domain)
        AcookieLog.debug("Host: $domain")
        val userAgent = WebSettings.getDefaultUserAgent(context) + USER_AGENT_SUFFIX
        requestBuilder.addHeader("User-Agent", userAgent)
        AcookieLog.debug("User-Agent: $userAgent")
        requestBuilder.addHeader("X-Z-Appname", context.packageName)
        AcookieLog.debug("X-Z-Appname: ${context.packageName}")
        // A null cookie is sent as an empty header rather than left out. The pre-id header, in
        // contrast, is sent only when preId is not null.
        requestBuilder.addHeader("X-Z-YahooJ-A-Cookie", cookie ?: "")
        AcookieLog.debug("X-Z-YahooJ-A-Cookie: ${cookie ?: ""}")
        if (preId != null) {
            requestBuilder.addHeader("X-Z-YahooJ-A-Cookie-Pre-Id", preId)
            AcookieLog.debug("X-Z-YahooJ-A-Cookie-Pre-Id: $preId")
        }
        requestBuilder.addHeader("X-Z-Ifa", ifa)
        AcookieLog.debug("X-Z-Ifa: $ifa")
        requestBuilder.addHeader("X-Z-Optout", optOut.toString())
        AcookieLog.debug("X-Z-Optout: $optOut")
        // This is exactly the negation of the /lookup condition above, so the Authorization header
        // goes out only with /elookup requests.
        if (!isTestServer || !doSyncLookup) {
            if (!accessToken.isNullOrEmpty()) {
                val auth = "Bearer $accessToken"
                requestBuilder.addHeader("Authorization", auth)
                // The logged value is masked with '*'
                val maskedAuth = visiblePart(12, auth).padEnd(accessToken.length - 12, '*')
                AcookieLog.debug("Authorization: $maskedAuth")
            }
        }
        // The app version falls back to an empty string when the package lookup fails or there is
        // no version name. The OS version falls back to 1.0 when the release string is empty.
        var appVersion = ""
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            appVersion = packageInfo.versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) { }
        requestBuilder.addHeader("X-Z-Appversion", appVersion)
        requestBuilder.addHeader("X-Z-Sdkversion", "1.13.1")
        requestBuilder.addHeader("X-Z-Os", "Android")
        val osVersion = if (Build.VERSION.RELEASE.isNullOrEmpty()) "1.0" else Build.VERSION.RELEASE
        requestBuilder.addHeader("X-Z-Osversion", osVersion)
        requestBuilder.get()
        val request = requestBuilder.build()
        val startTime = SystemClock.uptimeMillis()
        // execute() blocks the current thread until the response headers arrive or a 20-second
        // timeout fails it with an IOException. The returned response is open and must be closed
        // by the caller, as AcookieFetcher.fetch does.
        val response = AcookieFetcher.httpClient.newCall(request).execute()
        return response
    }

    /** Build authorization URI. */
    fun buildAuthorizationUri(
        prompt: String,
        loginTypeDetail: SSOLoginTypeDetail,
    ): Uri {
        // 124 has the value-4 bit set, so on this path the redirect URL is always dropped and no
        // service_url parameter is added.
        return buildAuthorizationUriWithDefaults(prompt, loginTypeDetail, null, 124)
    }

    fun buildAuthorizationUriWithDefaults(
        prompt: String,
        loginTypeDetail: SSOLoginTypeDetail,
        redirectUrl: String?,
        defaultCount: Int,
    ): Uri {
        // Only the value-4 bit of defaultCount is read. When it is set, the redirect URL is
        // replaced by null; all other bits are ignored.
        val effectiveRedirectUrl = if (defaultCount and 4 != 0) null else redirectUrl
        return buildAuthorizationUriWithOptions(prompt, loginTypeDetail, effectiveRedirectUrl, null, null, null, null)
    }

    fun buildAuthorizationUriWithOptions(
        prompt: String,
        loginTypeDetail: SSOLoginTypeDetail,
        redirectUrl: String?,
        clientId: String?,
        amrValues: AmrValues?,
        responseMode: ResponseMode?,
        passportFlowType: PassportFlowType?,
    ): Uri {
        val instance = YJLoginManager.getInstance()
        val appClientId = instance.c()
        val authUrlBuilder = AuthUrlBuilder()
            .apply {
                this.endpoint = AppConfig.signInUrl("https://auth.login.example/yconnect/v2/authorization")
                this.clientId = appClientId
                this.uriBuilder = Uri.Builder()
                this.redirectUri = instance.d()
                this.responseType = "code id_token"
                this.appendQueryParamIfAbsent("display", "inapp")
                this.appendQueryParamIfAbsent("prompt", prompt)
                this.appendQueryParamIfAbsent("login_type", "suggest")
            }
        if (redirectUrl != null) {
            authUrlBuilder.appendQueryParamIfAbsent("service_url", redirectUrl)
        }
        // The snonce is created only when a is empty and is kept on the login manager, so repeated
        // calls reuse it. Next, b is reset to an empty string and gets the code verifier only if a
        // challenge is produced below.
        if (TextUtils.isEmpty(instance.a)) {
            instance.a = UUID.randomUUID().toString()
        }
        authUrlBuilder.appendQueryParamIfAbsent("snonce", instance.a)
        instance.b = ""
        // PKCE: random code verifier and its S256 code challenge (Base64 flags 11: URL-safe, no padding, no wrap)
        val verifierBytes = ByteArray(32)
        SecureRandom().nextBytes(verifierBytes)
        val codeVerifier = Base64.encodeToString(verifierBytes, 11)
        if (!TextUtils.isEmpty(codeVerifier)) {
            var codeChallenge = ""
            try {
                val messageDigest = MessageDigest.getInstance("SHA-256")
                val charset = Charset.forName("ISO_8859_1")
                messageDigest.update(codeVerifier.toByteArray(charset))
                codeChallenge = Base64.encodeToString(messageDigest.digest(), 11)
            } catch (e: NoSuchAlgorithmException) {
                val tag = PKCEUtil.a.value
                val level = AppConfig.logLevel.value
            } catch (e: UnsupportedEncodingException) {
                val tag = PKCEUtil.a.value
                val level = AppConfig.logLevel.value
            }
            // If hashing fails, codeChallenge stays empty, so neither the challenge parameters nor
            // b are set and the URI goes out without PKCE.
            if (!TextUtils.isEmpty(codeChallenge)) {
                instance.b = codeVerifier
                authUrlBuilder.appendQueryParamIfAbsent("code_challenge", codeChallenge)
                authUrlBuilder.appendQueryParamIfAbsent("code_challenge_method", "S256")
            }
        }
        authUrlBuilder.appendQueryParamIfAbsent("sdk", "6.11.0a")
        authUrlBuilder.appendQueryParamIfAbsent("login_type_detail", loginTypeDetail.a)
        authUrlBuilder.appendQueryParamIfAbsent("scope", instance.j())
        if (instance.b()) {
            authUrlBuilder.appendQueryParamIfAbsent("c_auth", "1")
        }
        // Each optional input adds one parameter only when it is not null. clientId goes in as
        // id_token_hint, and the three option types each contribute their a field.
        if (clientId != null) {
            authUrlBuilder.appendQueryParamIfAbsent("id_token_hint", clientId)
        }
        if (amrValues != null) {
            authUrlBuilder.appendQueryParamIfAbsent("amr_values", amrValues.a)
        }
        if (responseMode != null) {
            authUrlBuilder.appendQueryParamIfAbsent("response_mode", responseMode.a)
        }
        if (passportFlowType != null) {
            authUrlBuilder.appendQueryParamIfAbsent("passport_flow_type", passportFlowType.a)
        }
        // State and nonce are independent 32-byte random values, and each becomes 43 characters in
        // URL-safe, unpadded Base64.
        val stateBytes = ByteArray(32)
        SecureRandom().nextBytes(stateBytes)
        var stateStr = Base64.encodeToString(stateBytes, 11)
        val nonceBytes = ByteArray(32)
        SecureRandom().nextBytes(nonceBytes)
        var nonceStr = Base64.encodeToString(nonceBytes, 11)
        authUrlBuilder.state = stateStr
        authUrlBuilder.appendQueryParamIfAbsent("nonce", nonceStr)
        // Each write takes the PkceStorage class lock separately, state first, and every call
        // overwrites the values left by the previous call.
        synchronized(PkceStorage::class.java) {
            PkceStorage.state = stateStr
        }
        synchronized(PkceStorage::class.java) {
            PkceStorage.nonce = nonceStr
        }
        val endpointUri = Uri.parse(authUrlBuilder.endpoint)
        val scheme = endpointUri.scheme
        val builder = authUrlBuilder.uriBuilder
        // The final URI takes its scheme, authority and path from the endpoint. It then appends
        // client_id, response_type, state and redirect_uri with appendQueryParameter, after
        // whatever the builder already holds.
        builder.scheme(scheme)
        builder.encodedAuthority(endpointUri.encodedAuthority)
        builder.path(endpointUri.path)
        builder.appendQueryParameter("client_id", authUrlBuilder.clientId)
        builder.appendQueryParameter("response_type", authUrlBuilder.responseType)
        builder.appendQueryParameter("state", authUrlBuilder.state)
        builder.appendQueryParameter("redirect_uri", authUrlBuilder.redirectUri)
        val uriString = builder.build().toString()
        val currentLevel = AppConfig.logLevel.value
        val uri = builder.build()
        return uri
    }

    override fun dismissAvailableAreaDialog(
        fragmentManager: FragmentManager,
    ) {
        val dialogFragment =
            fragmentManager.findFragmentByTag(ALERT_TAG) as? AvailableAreaDialogFragment
        // Nothing happens when no fragment has the tag, when the fragment is of another type, or
        // when its dialog is not showing.
        if (dialogFragment?.dialog?.isShowing == true) {
            dialogFragment.dismiss()
        }
    }

    override fun showAvailableAreaDialog(
        fragmentManager: FragmentManager,
        alertConfig: AvailableAreaCheckConfiguration.AlertConfig
    ) {
        val dialogFragment =
            fragmentManager.findFragmentByTag(ALERT_TAG) as? AvailableAreaDialogFragment
        // A fragment that exists under the tag but is not showing does not stop a new dialog from
        // being added.
        if (dialogFragment?.dialog?.isShowing == true) {
            return
        }
        val availableAreaDialogFragment = AvailableAreaDialogFragment()
        // The alert configuration is passed under the yrequiredcondition_available_area argument
        // key.
        availableAreaDialogFragment.setArguments(bundleOf("yrequiredcondition_available_area" to alertConfig))
        availableAreaDialogFragment.show(fragmentManager, ALERT_TAG)
    }
}
