/*
 * Runs the account deletion flow in a WebView. It first opens one of two help articles, chosen by
 * DeviceUtil.isPccSite. It routes login URLs it is given to a login activity and can start the
 * logout flow. DeleteIdWebViewClient and DeleteIdObserver drive it through the short internal
 * members near the end. The observer watches the login manager's LiveData, which onCreate first
 * resets to InitialState. logoutStarted is set by startLogout and read by onDeleteFinished to pick
 * between the completion page, an error dialog and finishing.
 */
package jp.co.weltalin.yconnect.sso

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar

import androidx.lifecycle.MutableLiveData

import app.secretstore.SecretStore

import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.regex.Pattern

import jp.co.weltalin.android.customlog.R

import jp.co.weltalin.yconnect.YJLoginManager

import login.DeviceUtil
import login.LoginUrlChecker

import loginstate.InitialState

import prefs.AccountPrefs

import util.TimeUtil

import app.account.ui.BaseLoginActivity
import app.account.ui.DeleteIdObserver
import app.account.ui.DeleteIdWebViewClient
import config.AppConfig

class DeleteIdActivity : BaseLoginActivity(), ErrorDialogFragment.ErrorDialogListener {
    /**
     * These are lateinit and set only in onCreate, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var webView: WebView
    internal lateinit var progressBar: ProgressBar
    private var logoutStarted: Boolean = false
    private var blockLoginDialogInfo: DeleteIdBlockLoginDialogInfo? = null

    override fun getLoginTypeDetail(): SSOLoginTypeDetail = SSOLoginTypeDetail.DELETE_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the value is already in place while the base class
        // sets itself up.
        confirmationEnabled = false
        super.onCreate(savedInstanceState)
        // The layout is inflated by hand so the WebView and progress bar can be looked up before
        // setContentView.
        val layout = View.inflate(this, 2131558452, null)
        webView = layout.findViewById(R.id.appsso_delete_id_webview)
        progressBar = layout.findViewById(R.id.appsso_progressbar)
        setContentView(layout)

        AccountPrefs.configureWebView(webView)

        val loadWebClient = DeleteIdWebViewClient(this)
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        webView.setInitialScale(100)
        webView.webChromeClient = WebChromeClient()
        webView.webViewClient = loadWebClient

        // A missing extra, or one of another type, leaves this null; the as? cast avoids a
        // ClassCastException.
        blockLoginDialogInfo = intent.extras?.getSerializable("DELETE_ID_BLOCK_LOGIN_DIALOG_INFO") as? DeleteIdBlockLoginDialogInfo

        val liveData = YJLoginManager.getInstance().liveData
        @Suppress("UNCHECKED_CAST")
        val mutableLiveData = liveData as? MutableLiveData<Any>
        mutableLiveData?.value = InitialState
        // When the reset succeeded, the observer's first value is InitialState rather than a
        // result left over from an earlier flow.
        liveData.observe(this, DeleteIdObserver(this))

        val webViewUrl = if (DeviceUtil.isPccSite(this)) {
            "https://support.helpdesk.example/PccLogin/s/article/H000010768"
        } else {
            "https://support.helpdesk.example/SccLogin/s/article/H000010768"
        }

        webView.loadUrl(webViewUrl)
    }

    override fun onDestroy() {
        // Teardown runs in this order: stop loading, drop child views, detach from the parent, and
        // only then destroy the detached view.
        webView.stopLoading()
        webView.removeAllViews()
        (webView.parent as? ViewGroup)?.removeView(webView)
        webView.destroy()
        super.onDestroy()
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back moves inside the WebView only when there is history and the current page is
            // neither start article nor the deletion-complete page. On those pages the key goes to
            // the activity instead of stepping back into the flow.
            if (webView.canGoBack() &&
                webView.url != "https://support.helpdesk.example/SccLogin/s/article/H000010768" &&
                webView.url != "https://support.helpdesk.example/PccLogin/s/article/H000010768" &&
                webView.url != AppConfig.signInUrl("https://account.edit.portal.example/delete_user/complete")
            ) {
                webView.goBack()
                return true
            }
        }
        return super.onKeyUp(keyCode, event)
    }

    public override fun onResume() {
        super.onResume()
        webView.resumeTimers()
    }

    override fun onServiceUrlLoaded(serviceUrl: String) {
        hideProgressBar()
        if (YAHOO_URL_PATTERN.matcher(serviceUrl).matches()) {
            webView.loadUrl(serviceUrl)
        }
    }

    override fun onLoginException(yjfsse: YJLoginException?) {
        // Errors only clear the spinner; no dialog is shown from here.
        hideProgressBar()
    }

    override fun onHelp(fragment: ErrorDialogFragment) {
    }

    override fun onRetry() {
        hideProgressBar()
    }

    override fun onDismissed(errorDialogFragment: ErrorDialogFragment) {
        // Dismissing a dialog with request code 1000 keeps the activity open; any other code,
        // including the 0 used by showErrorDialog, finishes it.
        if (errorDialogFragment.errorDialogConfig.requestCode != 1000) {
            finish()
        }
    }

    fun handleLoginUrl(loginUrl: String) {
        val appContext = applicationContext
        val loginUrlChecker = LoginUrlChecker(loginUrl)
        var serviceUrl: String? = null
        var intent: Intent? = null
        // An intent is built only for login URLs.
        if (loginUrlChecker.isLoginUrl()) {
            val done = loginUrlChecker.queryParameters[".done"]
            if (done != null) {
                try {
                    // A decoding failure leaves serviceUrl null, so the default just below is
                    // used.
                    serviceUrl = URLDecoder.decode(done, "UTF-8")
                } catch (e: UnsupportedEncodingException) {
                    // falls back to the default service URL below
                }
            }
            if (serviceUrl == null) {
                serviceUrl = "https://m.portal.example"
            }
            // ".keep" equal to "1" sends the user to account selection with the service URL;
            // otherwise a refresh token is issued with a prompt decided below.
            if ("1" == loginUrlChecker.queryParameters[".keep"]) {
                intent = Intent(appContext, SelectAccountLoginActivity::class.java)
                intent.putExtra("jp.co.weltalin.yconnect.EXTRA_SERVICE_URL", serviceUrl)
            } else {
                val idToken = SecretStore.getInstance().loadIdToken(appContext)
                // With no stored ID token, issuedAt is 0, which forces the "login" prompt below.
                val issuedAt = idToken?.issuedAt ?: 0L
                // a crumb in the return URL forces a fresh login
                var forceLogin = false
                if (done != null) {
                    try {
                        val doneParameters = LoginUrlChecker.parseQuery(URLDecoder.decode(done, "UTF-8"))
                        // A ".scrumb" of "0", or any ".crumb" key, in the decoded return URL
                        // forces a fresh login.
                        if ("0" == doneParameters[".scrumb"] || doneParameters.containsKey(".crumb")) {
                            forceLogin = true
                        }
                    } catch (e: UnsupportedEncodingException) {
                        throw RuntimeException(e.toString())
                    }
                }
                // The prompt is empty only if nothing forces login, require_auth is not "1", a
                // token exists and it was issued at most 180 TimeUtil.currentTime units ago. E.g.
                // issued 100 units before now gives "", and 181 units before gives "login".
                val prompt = if (!forceLogin &&
                    "1" != loginUrlChecker.queryParameters["require_auth"] &&
                    issuedAt != 0L &&
                    TimeUtil.currentTime() - issuedAt <= 180L
                ) {
                    ""
                } else {
                    "login"
                }
                intent = IssueRefreshTokenActivity.createIntent(appContext, serviceUrl, false, true, prompt, true)
            }
        }
        startActivity(intent)
    }

    internal fun startLogout() {
        // Set before the logout intent starts, so a later onDeleteFinished shows the completion
        // page instead of an error or finishing.
        logoutStarted = true
        showProgressBar()
        val intent = YJLoginManager.getLogoutIntent(this).apply {
            // The extra key is the simple class name of LogoutTypeDetail, so the receiver must
            // read it under that same name.
            putExtra(LogoutTypeDetail::class.simpleName, "delete_id")
        }
        startActivity(intent)
    }

    internal fun onDeleteFinished(success: Boolean) {
        // A started logout takes priority even when success is false; otherwise a failure shows
        // the error dialog and a success just finishes.
        when {
            logoutStarted -> {
                webView.loadUrl(AppConfig.signInUrl("https://account.edit.portal.example/delete_user/complete"))
                // The event is sent only when an event forwarder exists; postValue lets this run
                // off the main thread.
                YJLoginManager.getInstance().getEventForwarder()?.let {
                    it.eventsLiveData.postValue(mapOf("event" to "onDeleteIDSuccess"))
                }
            }
            success.not() -> // エラー発生
                showErrorDialog()
            else -> finish()
        }
    }

    private fun showErrorDialog() {
        // Returns early if an ErrorDialogFragment is already attached, so repeated errors show a
        // single dialog.
        val fragment = supportFragmentManager
            .fragments
            .firstOrNull { it is ErrorDialogFragment }

        if (fragment != null) {
            return
        }

        val message = getString(R.string.appsso_error_dialog_message)
        val title = getString(R.string.appsso_error_dialog_title)
        // Request code 0 makes onDismissed finish the activity when this dialog closes.
        val config = ErrorDialogFragment.ErrorDialogConfig(0, message, title)
        ErrorDialogFragment.show(supportFragmentManager, DeleteIdActivity::class.java.simpleName, config)
    }

    private fun showProgressBar() {
        progressBar.visibility = View.VISIBLE
    }

    private fun hideProgressBar() {
        progressBar.visibility = View.GONE
    }

    override fun onRetry(errorDialogFragment: ErrorDialogFragment) {
    }

    // Short names DeleteIdWebViewClient and DeleteIdObserver use for the members above.
    internal val h: DeleteIdBlockLoginDialogInfo? get() = blockLoginDialogInfo
    internal val g: Boolean get() = logoutStarted
    internal fun j(serviceUrl: String) = onServiceUrlLoaded(serviceUrl)
    internal fun i0() = onRetry()
    internal fun g0(success: Boolean) = onDeleteFinished(success)
    internal fun h0() = showErrorDialog()
    internal fun e0(loginUrl: String) = handleLoginUrl(loginUrl)
    internal fun f0() = startLogout()
    internal fun d0() = showProgressBar()
    internal fun Z() = hideProgressBar()

    companion object {
        private val YAHOO_URL_PATTERN = Pattern.compile("https://(www\\.|m\\.)*portal\\.example(/.*|\$)")
        // Returns the same compiled pattern that onServiceUrlLoaded checks against.
        internal val i: Pattern get() = YAHOO_URL_PATTERN
    }
}
