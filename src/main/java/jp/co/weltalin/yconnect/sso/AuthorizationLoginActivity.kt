package jp.co.weltalin.yconnect.sso

import android.os.Bundle
import android.view.KeyEvent
import app.account.ui.AuthorizationController
import app.account.ui.BaseLoginActivity

/**
 * A login screen that runs the authorization flow once with [prompt] ("none" loads it hidden)
 * and reports the result through BaseLoginActivity.handleLoginResult.
 */
abstract class AuthorizationLoginActivity : BaseLoginActivity() {

    abstract val prompt: String

    /** The page to show after login (passed on as the state parameter), or null. */
    open val serviceUrl: String? get() = null

    private var loginFlow: AuthorizationController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loginFlow = AuthorizationController(this, this, prompt, getLoginTypeDetail()).apply {
            stateParam = serviceUrl
            requestAuthorization()
        }
    }

    override fun onRetry() {
        handleLoginResult(null, true, true)
    }

    override fun onServiceUrlLoaded(serviceUrl: String) {
        handleLoginResult(serviceUrl, true, true)
    }

    override fun onLoginException(exception: YJLoginException?) {
        handleLoginResult(null, true, true)
    }

    /** Back steps through the sign-in pages while the WebView can go back. */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        val webView = loginFlow?.webAuthorizer?.webView
        if (webView != null && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return super.onKeyUp(keyCode, event)
    }
}
