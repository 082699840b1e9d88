/*
 * Runs a login that arrives by deep link with an ID token and a nonce, then hands the outcome back
 * to the caller. On a fresh start it checks the extras and parses the token. It compares the
 * token's user with the stored session user, and then either ends the login, asks the user to pick
 * an account, or starts the SSO loader. The loader reports back through the LoginListener
 * overrides. Success starts an AuthorizationController flow; failures launch the logout intent,
 * and that intent's result becomes this activity's result. On recreation the token and nonce come
 * back from saved state and an existing loader is reattached.
 */
package jp.co.weltalin.yconnect.sso.deeplink

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.loader.app.LoaderManager
import app.analytics.AnalyticsTracker
import app.analytics.LogParams
import app.account.ui.AuthorizationController
import app.account.ui.BaseLoginActivity
import app.auth.DeepLinkToken
import jp.co.weltalin.yconnect.YJLoginManager
import jp.co.weltalin.yconnect.core.oidc.idtoken.IdTokenException
import jp.co.weltalin.yconnect.core.ult.YConnectUlt
import jp.co.weltalin.yconnect.sdk.SharedData
import jp.co.weltalin.yconnect.sso.SSOLoginTypeDetail
import jp.co.weltalin.yconnect.sso.YJLoginException
import login.LoginIntentHelper
import app.secretstore.SecretStore
import shareddata.SharedDataCallback
import shareddata.SharedDataLoader
import ssoloader.LoginListener
import app.login2.SsoLoaderCallbacks

open class DeepLinkLoginActivity : BaseLoginActivity(),
    LoginListener {

    private lateinit var trackLogger: AnalyticsTracker
    private lateinit var loginManager: YJLoginManager
    /**
     * Current authorization flow; onLoginException replaces it on retry, and onKeyUp drives the
     * back key through its web view.
     */
    private var loginFlow: AuthorizationController? = null
    private var idToken: String? = null
    private var snonce: String? = null
    /**
     * Only read on a fresh start: when true, a session for a different user skips account
     * selection and goes straight to the loader.
     */
    private var forceLogin = false
    /**
     * Taken from the launching intent and forwarded to the selection screen only when it is
     * non-null.
     */
    private var statusBarColor: Int? = null

    private val userSelectLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultCallback(this::userSelectResult)
    )

    /**
     * RESULT_OK means the user chose the deep-link account, so the loader starts; any other code,
     * including a back press, ends the login.
     */
    private fun userSelectResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            startDeepLinkLoader()
        } else {
            handleLoginResult(null, true, false)
        }
    }

    private val loginLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultCallback(this::deepLinkResult)
    )

    /**
     * Result of the logout intent: its code and data become this activity's result unchanged, so
     * every path through loginLauncher ends the activity here.
     */
    private fun deepLinkResult(result: ActivityResult) {
        setResult(result.resultCode, result.data)
        finish()
    }

    override fun onRetry() {
        // Differs from the other early exits in this class only in the third flag, which is true
        // here.
        handleLoginResult(null, true, true)
    }

    /**
     * Back moves through the web view's history; when there is none left it launches the logout
     * flow. Before a flow exists there is no web view, so the key is not consumed. Other keys go
     * to the default handling.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        val retVal: Boolean
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                val webView = loginFlow?.webAuthorizer?.webView
                if (webView == null) {
                    retVal = false
                } else {
                    if (webView.canGoBack()) {
                        webView.goBack()
                    } else {
                        loginLauncher.launch(YJLoginManager.getLogoutIntent(this))
                    }
                    retVal = true
                }
            }
            else -> retVal = super.onKeyUp(keyCode, event)
        }
        return retVal
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Read before the saved-state branch, so the color is available after recreation as well.
        statusBarColor = LoginIntentHelper.getStatusBarColor(intent)

        loginManager = YJLoginManager.getInstance()
        // A null client ID is passed to the tracker as an empty string.
        trackLogger = AnalyticsTracker(this, loginManager.clientId ?: "")

        if (savedInstanceState == null) {
            // The launching intent must carry extras; the !! throws otherwise.
            val bundle = intent.extras!!

            idToken = bundle.getString("dlToken")
            snonce = bundle.getString("snonce")
            forceLogin = bundle.getBoolean("isForce")

            val token = idToken
            val nonce = snonce
            // A missing or empty token or nonce ends the login without starting the loader.
            if (token.isNullOrEmpty() || nonce.isNullOrEmpty()) {
                handleLoginResult(null, true, false)
            } else {
                val secretStoreIdToken = SecretStore.getInstance()
                    .getCurrentIdToken(applicationContext)

                // A token that fails to parse ends the login, and the return skips the rest of
                // onPostCreate.
                val deeplinkToken = try {
                    DeepLinkToken(token)
                } catch (e: IdTokenException) {
                    handleLoginResult(null, true, false)
                    return
                }
                if (YJLoginManager.hasValidSession(
                        this
                    )
                ) {
                    // User IDs are compared without case, so "ABC" and "abc" count as the same
                    // user. In that case the login ends at once, since that user is already signed
                    // in.
                    if (deeplinkToken.userId.equals(
                            secretStoreIdToken!!.userId,
                            ignoreCase = true
                        )
                    ) {
                        trackLogger.sendEvent("compare", "same")
                        handleLoginResult(null, true, false)
                    } else if (!forceLogin) {
                        trackLogger.sendEvent("compare", "different")
                        // A different user is logged in: let the user choose which account to use
                        val aliasSrc = deeplinkToken.alias
                        val yidSrc = deeplinkToken.userId
                        val aliasDst = secretStoreIdToken!!.alias
                        val yidDst = secretStoreIdToken.userId
                        // Hidden before the selection screen opens so it does not sit over the
                        // chooser.
                        hideProgress()
                        // The page parameters are set and the logout-started listener is notified
                        // only when a notification is registered.
                        if (loginManager.notification != null) {
                            YConnectUlt.setPageParameters(
                                "select",
                                YJLoginManager.hasValidSession(this)
                            )
                            val targetList = ArrayList<LogParams>()
                            val logList =
                                LogParams("contents")
                            logList.addParam(
                                "dllogin",
                                "0"
                            )
                            logList.addParam(
                                "skip",
                                "0"
                            )
                            targetList.add(logList)
                            loginManager.notification?.listener?.onLogoutStarted()
                        }
                        // "src" values come from the deep-link token and "dst" values from the
                        // current session, so the chooser can show both accounts.
                        userSelectLauncher.launch(Intent(this, ShowUserSelectViewActivity::class.java).apply {
                            putExtra("customViewInfo",
                                loginManager.selectYidViewInfo)
                            putExtra("alias_src", aliasSrc)
                            putExtra("yid_src", yidSrc)
                            putExtra("alias_dst", aliasDst)
                            putExtra("yid_dst", yidDst)
                            statusBarColor?.let {
                                putExtra(
                                    "StatusBarColor",
                                    it
                                )
                            }
                        })
                    } else {
                        trackLogger.sendEvent("force", "different")
                        startDeepLinkLoader()
                    }
                } else {
                    // With no valid session there is nothing to compare, so the loader starts
                    // directly.
                    trackLogger.sendEvent("compare", "none")
                    startDeepLinkLoader()
                }
            }
        } else {
            // Only the token and nonce are restored. The loader is re-initialized only if one with
            // LOADER_ID still exists, which attaches new callbacks to this instance instead of
            // starting a second login.
            idToken = savedInstanceState.getString("dlToken")
            snonce = savedInstanceState.getString("snonce")
            if (LoaderManager.getInstance(this).getLoader<Any>(LOADER_ID) != null) {
                startDeepLinkLoader()
            }
        }
    }

    /**
     * Packs the token, nonce, client ID and redirect URI for the SSO loader. Because initLoader
     * reuses a loader that already has LOADER_ID, calling this during restore reconnects rather
     * than restarts. Results reach onSuccess, onError or onLoginException through the callbacks,
     * with this activity as listener.
     */
    private fun startDeepLinkLoader() {
        val bundle = Bundle()
        bundle.putString("idToken", idToken)
        bundle.putString("snonce", snonce)
        bundle.putString("loginType", "deeplink")
        bundle.putString("redirectUri", loginManager.customUriScheme)
        bundle.putString("clientId", loginManager.clientId)
        bundle.putString("sdk", "6.11.0")
        bundle.putSerializable("loginTypeDetail", SSOLoginTypeDetail.DEEP_LINK_LOGIN)
        bundle.putInt("version", 2)
        val loaderCallbacks = SsoLoaderCallbacks(applicationContext, this)
        val manager = LoaderManager.getInstance(this)
        manager.initLoader(LOADER_ID, bundle, loaderCallbacks)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Must match the keys read back in onPostCreate's restore branch.
        outState.putString("dlToken", idToken)
        outState.putString("snonce", snonce)
        super.onSaveInstanceState(outState)
    }

    /**
     * Returns false on each path. With a registered notification it calls the listener's
     * onLoginNotified when a listener exists, then logs a "contents" event with the given
     * subDomain.
     */
    fun logSelection(show: Boolean, yid: String, subDomain: String?): Boolean {
        val notification = loginManager.notification ?: return false
        var sdkClient: Boolean? = null
        val listener = notification.listener
        if (listener != null) {
            listener.onLoginNotified()
            sdkClient = false
        }
        // False when no listener is registered
        val result = sdkClient ?: false
        loginManager.notification!!.onLoginEvent(
            "contents",
            subDomain,
            "0"
        )
        return result
    }

    override fun onSuccess() {
        // Destroyed first so a later recreation does not find the loader and run the exchange
        // again.
        LoaderManager.getInstance(this).destroyLoader(LOADER_ID)
        SharedDataLoader(applicationContext).load(object : SharedDataCallback {
            override fun onSharedDataLoaded(data: SharedData?) {
                // A non-empty refresh token from shared data is assigned to loginManager before
                // the authorization flow starts.
                if (data != null && !TextUtils.isEmpty(data.refreshToken)) {
                    loginManager.a = data.refreshToken
                }
                loginFlow = AuthorizationController(
                    this@DeepLinkLoginActivity,
                    this@DeepLinkLoginActivity,
                    "none",
                    SSOLoginTypeDetail.DEEP_LINK_LOGIN)
                loginFlow?.requestAuthorization()
            }
        }, 0)
    }

    override fun onError(errorMessage: String?) {
        // The loader is destroyed before logging out so that recreation does not re-run it.
        LoaderManager.getInstance(this).destroyLoader(LOADER_ID)

        loginLauncher.launch(YJLoginManager.getLogoutIntent(this))
    }

    override fun onLoginException(exception: YJLoginException?) {
        var retryFlag = false
        // interaction_required gets one fresh authorization with an empty prompt instead of
        // "none". Every other error, and any failure of that new request that is not
        // interaction_required, ends in the logout flow.
        if ("interaction_required" == exception!!.error) {
            // Retry the authorization without a prompt parameter
            retryFlag = true
            loginFlow = AuthorizationController(
                this@DeepLinkLoginActivity,
                this@DeepLinkLoginActivity,
                "",
                SSOLoginTypeDetail.DEEP_LINK_LOGIN)
            loginFlow?.requestAuthorization()
        }
        if (!retryFlag) {
            loginLauncher.launch(YJLoginManager.getLogoutIntent(this))
        }
    }

    override fun getLoginTypeDetail(): SSOLoginTypeDetail = SSOLoginTypeDetail.DEEP_LINK_LOGIN

    companion object {
        /**
         * One ID shared by the restore check, initLoader and both destroyLoader calls.
         */
        private val LOADER_ID = 0
    }
}
