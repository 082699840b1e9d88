/*
 * Issues web cookies for the current account from its stored credentials. issueForSwitchAccount
 * gathers the account id, ID token, shared nonce, custom URI scheme and client id, builds a
 * switch-account SsoLoginRequest and hands it to fetchAndStoreCookies, which follows the request's
 * redirect, fetches cookies for that URL with the saved nonce and stores them in AccountPrefs.
 * Each failure checked here becomes an IssueCookieException naming its cause, and IOExceptions map
 * to NETWORK_ERROR.
 */
package app.account.ui

import android.app.Application
import android.content.Context
import androidx.annotation.WorkerThread
import config.AppConfig
import app.secretstore.SecretStore
import app.auth.idtoken.IdToken
import java.io.IOException
import jp.co.weltalin.yconnect.YJLoginManager
import jp.co.weltalin.yconnect.sso.IssueCookieError
import jp.co.weltalin.yconnect.sso.IssueCookieException
import jp.co.weltalin.yconnect.sso.SSOLoginTypeDetail
import app.login2.SsoLoginRequest
import prefs.AccountPrefs

class CookieIssuer {

    companion object {

        val secretStore: SecretStore = SecretStore.getInstance()
        val loginManager: YJLoginManager = YJLoginManager.getInstance()

        @WorkerThread
        @Throws(IssueCookieException::class)
        fun fetchAndStoreCookies(application: Application, request: SsoLoginRequest) {
            val redirectUrl: String? = try {
                request.requestRedirectUrl()
            } catch (e: IOException) {
                throw IssueCookieException(IssueCookieError.NETWORK_ERROR)
            }
            // A missing redirect is a server error; an error redirect is classed by its code: null
            // or 11000 and above gives SYSTEM_SERVER_ERROR, lower gives NEED_RELOGIN_ERROR, so
            // "10999" asks for relogin while "11000" does not. A non-numeric code makes toInt
            // throw NumberFormatException.
            if (redirectUrl.isNullOrEmpty()) {
                throw IssueCookieException(IssueCookieError.SYSTEM_SERVER_ERROR)
            } else if (SsoLoginRequest.isErrorUrl(redirectUrl)) {
                val errorCode: String? = SsoLoginRequest.extractCode(redirectUrl)
                if (errorCode == null || errorCode.toInt() >= 11000) {
                    throw IssueCookieException(IssueCookieError.SYSTEM_SERVER_ERROR)
                }
                throw IssueCookieException(IssueCookieError.NEED_RELOGIN_ERROR)
            }
            val nonce: String? = AccountPrefs.getNonce(application)
            val cookies: List<String>? = try {
                SsoLoginRequest.fetchCookies(redirectUrl, nonce)
            } catch (e: IOException) {
                throw IssueCookieException(IssueCookieError.NETWORK_ERROR)
            }
            // An empty cookie list counts as a server error, so nothing is saved.
            if (cookies.isNullOrEmpty()) {
                throw IssueCookieException(IssueCookieError.SYSTEM_SERVER_ERROR)
            }
            AccountPrefs.saveCookies(application, cookies)
        }

        /**
         * Synchronized on the companion, so concurrent calls issue cookies one at a time.
         */
        @Synchronized
        @Throws(IssueCookieException::class)
        fun issueForSwitchAccount(application: Application) {
            YJLoginManager.c
            if (!YJLoginManager.o(application.applicationContext)) {
                AppConfig.Defaults.a
                throw IssueCookieException(IssueCookieError.NATIVE_LOGGED_OUT_ERROR)
            }
            AppConfig.Defaults.a
            // When this check returns true the method returns without issuing cookies and without
            // throwing.
            if (!YJLoginManager.n(application)) {
                val context: Context = application.applicationContext
                val yid: String? = SecretStore.getInstance().getCurrentAccountId(context)
                if (yid == null) {
                    throw IssueCookieException(IssueCookieError.INVALID_YID_ERROR)
                } else {
                    val idToken: String? = secretStore.getAccessToken(application, yid)
                    if (idToken == null) {
                        throw IssueCookieException(IssueCookieError.INVALID_IDTOKEN_ERROR)
                    }
                    // Each missing input has its own error, so callers can tell which credential
                    // was absent.
                    val snonce: String = secretStore.getSharedNonce(application) ?: throw IssueCookieException(IssueCookieError.INVALID_SNONCE_ERROR)
                    val customUriScheme: String = loginManager.d() ?: throw IssueCookieException(IssueCookieError.INVALID_CUSTOM_URI_SCHEME_ERROR)
                    val clientId: String = loginManager.c() ?: throw IssueCookieException(IssueCookieError.INVALID_CLIENT_ID_ERROR)
                    val apiVersion: Int = IdToken(idToken).getApiVersion()
                    val request = SsoLoginRequest(
                        idToken,
                        snonce,
                        "suggest",
                        customUriScheme,
                        clientId,
                        "6.11.0",
                        SSOLoginTypeDetail.SWITCH_ACCOUNT,
                        apiVersion
                    )
                    fetchAndStoreCookies(application, request)
                }
            }
        }
    }
}
