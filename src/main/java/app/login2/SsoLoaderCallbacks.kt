/*
 * Runs the web sign-in off the main thread and reports it to the listener. onCreateLoader turns
 * the arguments into an SsoLoginRequest for an SsoLoginLoader. In the background the loader asks
 * the server for a redirect, checks it for an error, fetches cookies with the stored cookie header
 * and saves them. The loader's String result is null on success, otherwise a short message, and
 * onLoadFinished passes it on to the listener.
 */
package app.login2

import android.content.Context
import android.os.Bundle
import androidx.loader.app.LoaderManager
import androidx.loader.content.AsyncTaskLoader
import androidx.loader.content.Loader
import jp.co.weltalin.yconnect.sso.SSOLoginTypeDetail
import prefs.AccountPrefs
import ssoloader.LoginListener

/**
 * Runs the web sign-in of a deep-link token in a loader. The arguments are "idToken", "snonce",
 * "loginType", "redirectUri", "clientId", "sdk", "loginTypeDetail" and "version"; the result is
 * null on success, otherwise the error message.
 */
class SsoLoaderCallbacks(
    private val context: Context,
    private val listener: LoginListener,
) : LoaderManager.LoaderCallbacks<String?> {

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<String?> {
        // Missing args count as an empty bundle: each string becomes "" (redirectUri stays null),
        // the version 0 and the detail DEEP_LINK_LOGIN.
        val bundle = args ?: Bundle()
        val request = SsoLoginRequest(
            bundle.getString("idToken") ?: "",
            bundle.getString("snonce") ?: "",
            bundle.getString("loginType") ?: "",
            bundle.getString("redirectUri"),
            bundle.getString("clientId") ?: "",
            bundle.getString("sdk") ?: "",
            bundle.getSerializable("loginTypeDetail") as? SSOLoginTypeDetail ?: SSOLoginTypeDetail.DEEP_LINK_LOGIN,
            bundle.getInt("version"),
        )
        return SsoLoginLoader(context, request)
    }

    override fun onLoadFinished(loader: Loader<String?>, data: String?) {
        // Null is returned only after the cookies were saved.
        if (data == null) {
            listener.onSuccess()
        } else {
            listener.onError(data)
        }
    }

    override fun onLoaderReset(loader: Loader<String?>) {
    }

    private class SsoLoginLoader(context: Context, private val request: SsoLoginRequest) :
        AsyncTaskLoader<String?>(context) {

        /**
         * These cache the last delivered result, so a restarted loader hands it back instead of
         * signing in again.
         */
        private var loaded = false
        private var result: String? = null

        override fun onStartLoading() {
            if (loaded) {
                deliverResult(result)
            } else {
                forceLoad()
            }
        }

        override fun deliverResult(data: String?) {
            result = data
            loaded = true
            super.deliverResult(data)
        }

        override fun loadInBackground(): String? {
            return try {
                val redirectUrl = request.requestRedirectUrl()
                when {
                    // The checks run in order: an empty redirect fails first, then an error path,
                    // so ".../error?code=E1" yields "error E1".
                    redirectUrl.isNullOrEmpty() -> "no redirect"
                    SsoLoginRequest.isErrorUrl(redirectUrl) -> "error " + SsoLoginRequest.extractCode(redirectUrl)
                    else -> {
                        val cookies = request.fetchCookies(redirectUrl, AccountPrefs.getCookieHeader(context))
                        // An empty Set-Cookie list counts as a failure and nothing is saved.
                        if (cookies.isEmpty()) {
                            "no cookies"
                        } else {
                            AccountPrefs.saveCookies(context, cookies)
                            null
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception becomes the result, with toString used when it has no message.
                e.message ?: e.toString()
            }
        }
    }
}
