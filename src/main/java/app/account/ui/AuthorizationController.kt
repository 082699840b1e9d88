/*
 * Shows an authorization page in a WebView inside the host activity and turns its outcome into
 * login callbacks. requestAuthorization may first load shared data asynchronously, then builds the
 * URI for loadAuthorizationPage, which uses a hidden WebView when prompt is "none" and otherwise a
 * visible flow run by AuthFlowController. Both paths report back to this controller: failure wraps
 * the error code for the LoginView and drops the view and activity references, while success
 * stores the result and starts a loader with the nonce, code and ID token.
 */
package app.account.ui

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.FragmentActivity
import androidx.loader.app.LoaderManager
import app.login.account.SsoHelper
import config.AppConfig
import jp.co.weltalin.android.customlog.R
import jp.co.weltalin.yconnect.YJLoginManager
import jp.co.weltalin.yconnect.sdk.SharedData
import jp.co.weltalin.yconnect.sso.SSOLoginTypeDetail
import jp.co.weltalin.yconnect.sso.YJLoginException
import jp.co.weltalin.yconnect.sso.api.authorization.AuthorizationResult
import login.loader.AuthorizationCallback
import login.loader.LoginCallbacks
import shareddata.SharedDataCallback
import shareddata.SharedDataLoader
import prefs.AccountPrefs
import storage.PkceStorage
import login.UserAgentBuilder
import app.login.web.AuthFlowController
import app.login.web.LayoutListenerAdapter
import app.login.web.LoginActivity
import app.login.web.LoginListener
import app.login.web.LoginWebViewClient
import app.login.web.ProgressWebChromeClient
import app.login.web.RedirectWebViewClient

class AuthorizationController(
    activity: FragmentActivity,
    loginView: LoginView,
    val prompt: String,
    val loginTypeDetail: SSOLoginTypeDetail
) : LoginListener, AuthorizationCallback {
    /**
     * Nullable so onAuthorizationFailed can release the activity; the page-loading and success
     * paths use it with !! and so need it still set.
     */
    var activity: FragmentActivity? = activity
    var callbackHolder: LoginActivity? = null
    var webAuthorizer: AuthFlowController? = null
    val appContext: Context = activity.applicationContext
    @JvmField val context: Context = appContext
    @JvmField var listener: LoginView? = loginView
    @JvmField var pendingTask: Any? = null
    /**
     * Passed into the authorization URI; stays null unless set before requestAuthorization.
     */
    var stateParam: String? = null

    /**
     * Holds the last successful result, set before the loader starts.
     */
    @VisibleForTesting
    @JvmField var authorizationResult: AuthorizationResult? = null

    fun requestAuthorization() {
        // When the login manager's a field is empty, shared data is loaded first and a non-empty
        // refresh token from it is stored there; the URI is built only inside that callback, so
        // this branch waits for the load while the other builds the same URI at once.
        if (TextUtils.isEmpty(YJLoginManager.getInstance().a)) {
            SharedDataLoader(appContext).load(object: SharedDataCallback {
                override fun onSharedDataLoaded(srt: SharedData?) {
                    if (srt != null && !TextUtils.isEmpty(srt.refreshToken)) {
                        YJLoginManager.getInstance().a = srt.refreshToken
                    }
                    loadAuthorizationPage(SsoHelper.buildAuthorizationUriWithDefaults(prompt, loginTypeDetail, stateParam, 120))
                }
            }, 0)
        } else {
            loadAuthorizationPage(SsoHelper.buildAuthorizationUriWithDefaults(prompt, loginTypeDetail, stateParam, 120))
        }
    }

    fun loadAuthorizationPage(authorizationUri: Uri) {
        // With prompt "none" the page loads in a WebView that is never shown; the LoginActivity
        // instance only carries this controller as its listener.
        if ("none" == prompt) {
            callbackHolder = LoginActivity().apply {
                listener = this@AuthorizationController
            }

            val psoa: FragmentActivity = activity!!
            psoa.setContentView(R.layout.appsso_webview_authorization)

            val listener = callbackHolder!!.listener
            val client = LoginWebViewClient(listener)

            val authorizerView: WebView? = psoa.findViewById<WebView>(R.id.appsso_webview_authorization)

            // If the layout lacks the WebView, the cast below resolves to this controller, so the
            // failure callback runs with a null error code.
            if (authorizerView == null) {
                AppConfig.Defaults.a
                (callbackHolder!!.listener as AuthorizationController).onAuthorizationFailed(null)
            } else {
                authorizerView.setWebViewClient(client)
                authorizerView.setWebChromeClient(WebChromeClient())
                authorizerView.getSettings().setJavaScriptEnabled(true)
                authorizerView.clearCache(true)
                authorizerView.getSettings().setUserAgentString(UserAgentBuilder.buildUserAgent(psoa))
                // Kept GONE: this path shows no page to the user.
                authorizerView.setVisibility(View.GONE)
                authorizerView.loadUrl(authorizationUri.toString())
            }
        } else {
            listener?.onProgressDismissed()

            val psoa: FragmentActivity = activity!!
            val flow = AuthFlowController()
            val holder = ProgressHandler()
            flow.messageHandler = holder
            flow.activity = psoa
            holder.activity = psoa
            webAuthorizer = flow
            // Inside apply, listener, activity, webView, layout and finish resolve to the flow's
            // members, not this controller's, so the first assignment makes the flow report here.
            flow.apply {
                listener = this@AuthorizationController
                activity.setContentView(R.layout.appsso_webview_authorization)
                loginManager = YJLoginManager.getInstance()
                finished = false
                authorizationUri.toString()
                AppConfig.Defaults.a
                webView = activity.findViewById<WebView>(R.id.appsso_webview_authorization)
                // A missing WebView or expandable layout ends the flow through finish(null)
                // without loading anything.
                if (webView == null) {
                    AppConfig.Defaults.a
                    finish(null)
                } else {
                    AccountPrefs.prepareWebView(webView)
                    layout = activity.findViewById(R.id.appsso_expandable_layout)
                    if (layout == null) {
                        AppConfig.Defaults.a
                        finish(null)
                    } else {
                        layout.setRotateListener(LayoutListenerAdapter(this))
                        AccountPrefs.prepareWebView(webView)
                        webView.resumeTimers()
                        webView.requestFocus(View.FOCUS_DOWN)
                        webView.getSettings().setUseWideViewPort(false)
                        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
                        webView.getSettings().setBuiltInZoomControls(false)
                        webView.getSettings().setSaveFormData(false)
                        webView.getSettings().setDomStorageEnabled(true)
                        // Redirects and page progress are handed to the flow through these
                        // clients.
                        webView.setWebViewClient(RedirectWebViewClient(this))
                        webView.setWebChromeClient(ProgressWebChromeClient(this))
                        webView.getSettings().setUserAgentString(UserAgentBuilder.buildUserAgent(activity))
                        webView.getSettings().setJavaScriptEnabled(true)
                        webView.clearCache(true)
                        webView.requestFocus(View.FOCUS_DOWN)
                        webView.getSettings().setUseWideViewPort(false)
                        webView.loadUrl(authorizationUri.toString())
                    }
                }
            }
        }
    }

    override fun onAuthorizationFailed(errorCode: String?) {
        AppConfig.Defaults.a
        callbackHolder?.listener = null

        val exception = YJLoginException(errorCode, "failed to authorization.")
        listener?.onLoginException(exception)
        // The LoginView is notified once and then released together with the activity.
        listener = null
        activity = null
    }

    override fun onAuthorizationSucceeded(authorizationResult: AuthorizationResult) {
        AppConfig.Defaults.a
        callbackHolder?.listener = null

        // Only the visible flow announces loading; the hidden prompt "none" path stays silent.
        if ("none" != prompt) {
            listener?.onLoadingStarted()
        }

        this.authorizationResult = authorizationResult

        val extras = Bundle().apply {
            // The nonce is read while holding the PkceStorage class monitor, the lock shared by
            // any code that synchronizes on that class.
            val nonce = synchronized(PkceStorage::class.java) {
                PkceStorage.nonce
            }
            putString("nonce", nonce)
            // The result's a and b go under the code and id_token keys that the loader receives.
            putString("code", authorizationResult.a)
            putString("id_token", authorizationResult.b)
        }

        // Loader id 0: if a loader with that id already exists in this LoaderManager, initLoader
        // reuses it and ignores the new extras.
        LoaderManager.getInstance(activity!!).initLoader(0, extras, LoginCallbacks().apply {
            context = appContext
            session = this@AuthorizationController
        })
    }
}
