/*
 * Completes a login either through FIDO sign-in or through refresh-token authorization, hands back
 * the outcome, then closes. onPostCreate reads the launch extras and, when FIDO reauthentication
 * is enabled, asks ToggleViewModel whether FIDO sign-in is possible. Its logoutState answer either
 * launches FidoSignActivity or falls back to startRefreshTokenLogin. handleFidoSignResult finishes
 * or shows error dialogs whose callbacks route by requestCode, while the refresh-token path
 * reports through onServiceUrlLoaded, onRetry and onLoginException. Outcomes leave through
 * LoginResult or handleLoginResult, depending on handleActivityResult.
 */
package jp.co.weltalin.yconnect.sso

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import app.account.ui.AuthorizationController
import app.account.ui.BaseLoginActivity
import app.account.ui.ToggleViewModel
import jp.co.weltalin.yconnect.sso.fido.FidoPromotionActivity
import jp.co.weltalin.yconnect.sso.fido.FidoSignActivity
import jp.co.weltalin.yconnect.sso.fido.FidoSignError
import jp.co.weltalin.yconnect.sso.fido.FidoSignException
import login.DeviceUtil
import resource.EventObserver
import resource.Resource

class IssueRefreshTokenActivity : BaseLoginActivity(), ErrorDialogFragment.ErrorDialogListener {

    companion object {
        private const val SAVE_STATE_SERVICE_URL_KEY = "service_url"
        private const val SAVE_STATE_LOGIN_RESULT_KEY = "is_handle_activity_result"
        /**
         * Key for the fidoReauthenticationEnabled value, used both as a launch extra and in saved
         * state.
         */
        private const val REQUEST_CODE_KEY = "fido_reauthentication_enabled"
        private const val PROMPT_KEY = "prompt"
        private const val PROMOTION_ENABLED_KEY = "fido_promotion_enabled"

        /**
         * Each argument becomes an extra under the keys above, which onPostCreate reads back.
         * serviceUrl may be null, and a missing prompt later reads as "".
         */
        fun createIntent(
            context: Context,
            serviceUrl: String?,
            isHandleActivityResult: Boolean,
            fidoReauthenticationEnabled: Boolean,
            prompt: String,
            fidoPromotionEnabled: Boolean
        ): Intent {
            return Intent(context, IssueRefreshTokenActivity::class.java).apply {
                putExtra(SAVE_STATE_SERVICE_URL_KEY, serviceUrl)
                putExtra(SAVE_STATE_LOGIN_RESULT_KEY, isHandleActivityResult)
                putExtra(REQUEST_CODE_KEY, fidoReauthenticationEnabled)
                putExtra(PROMPT_KEY, prompt)
                putExtra(PROMOTION_ENABLED_KEY, fidoPromotionEnabled)
            }
        }
    }

    /**
     * Switched to FIDO just before FidoSignActivity is launched, and back to REFRESH_TOKEN_LOGIN
     * by startRefreshTokenLogin. getLoginTypeDetail reports the current value.
     */
    private var loginType: SSOLoginTypeDetail = SSOLoginTypeDetail.REFRESH_TOKEN_LOGIN

    /**
     * Replaced on every startRefreshTokenLogin call. onKeyUp reads its web view for back
     * navigation.
     */
    private var loginFlow: AuthorizationController? = null

    private var serviceUrl: String? = null
    private var handleActivityResult: Boolean = false
    private var fidoReauthenticationEnabled: Boolean = true
    private var prompt: String = ""
    private var fidoPromotionEnabled: Boolean = false

    /**
     * Created in onPostCreate, so anything that uses viewModel!!, such as onProgressDismissed,
     * must run after that.
     */
    private var viewModel: ToggleViewModel? = null

    /**
     * Both launchers are registered as field initializers, before the activity starts, which
     * registerForActivityResult requires.
     */
    private val promotionLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ::handleFidoPromotionResult
    )

    private val fidoSignLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleFidoSignResult(result.data)
    }

    override fun getLoginTypeDetail(): SSOLoginTypeDetail {
        return loginType
    }

    /**
     * The promotion check runs only when promotion is enabled and prompt is exactly "login". Its
     * answer arrives on loginState.
     */
    override fun onProgressDismissed() {
        hideProgress()

        if (fidoPromotionEnabled && prompt == "login") {
            viewModel!!.shouldDisPlayFidoPromotion(applicationContext)
        }
    }

    /**
     * Only request code 200 leads anywhere, and it is also the only code whose dialogs set a
     * negative button text. DeviceUtil.isPccSite picks between two help pages. The activity
     * finishes first, and the view intent carries NEW_TASK and MULTIPLE_TASK so the page opens in
     * a separate task.
     */
    override fun onHelp(errorDialogFragment: ErrorDialogFragment) {
        if (errorDialogFragment.errorDialogConfig.requestCode == 200) {
            val helpUrl = if (DeviceUtil.isPccSite(applicationContext)) {
                "https://support.yahoo-net.jp/PccLogin/s/article/H000013518"
            } else {
                "https://support.yahoo-net.jp/SccLogin/s/article/H000013518"
            }

            finish()

            startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(helpUrl)).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                }
            )
        }
    }

    /**
     * Codes 200 and 202 rerun refresh-token login and 201 closes the activity. Any other code is
     * ignored.
     */
    override fun onRetry(errorDialogFragment: ErrorDialogFragment) {
        when (errorDialogFragment.errorDialogConfig.requestCode) {
            200 -> {
                startRefreshTokenLogin()
            }
            201 -> {
                finish()
            }
            202 -> {
                startRefreshTokenLogin()
            }
        }
    }

    /**
     * Cancelling a dialog with any of the three codes ends the activity. Other codes are ignored.
     */
    override fun onDismissed(errorDialogFragment: ErrorDialogFragment) {
        when (errorDialogFragment.errorDialogConfig.requestCode) {
            200, 201, 202 -> {
                finish()
            }
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        viewModel = ViewModelProvider(this).get(ToggleViewModel::class.java)

        viewModel!!.loginState.observe(this, EventObserver {
            // Any event other than Success is ignored. Success(true) opens the promotion screen
            // with the current service URL.
            val resourcePromotion = it as? Resource.Success ?: return@EventObserver
            val canShowPromotion = resourcePromotion.value
            if (canShowPromotion) {
                val intent = Intent(applicationContext, FidoPromotionActivity::class.java).apply {
                    putExtra("service_url", serviceUrl)
                }
                promotionLauncher.launch(intent)
            }
        })

        viewModel!!.logoutState.observe(this, EventObserver {
            val resourceLogout = it as? Resource.Success
            // Loading, Failure and Success(false) all fall back to refresh-token login. Only
            // Success(true) switches to FIDO sign-in.
            val canShowFidoSignin = resourceLogout != null && resourceLogout.value
            if (canShowFidoSignin) {
                hideProgress()

                loginType = SSOLoginTypeDetail.FIDO
                val intent = FidoSignActivity.createIntent(
                    applicationContext,
                    serviceUrl,
                    prompt,
                    true
                )
                fidoSignLauncher.launch(intent)
            } else {
                startRefreshTokenLogin()
            }
        })

        // The observers are attached before these reads, and the view-model request whose answer
        // they handle is made only after every extra is loaded.
        serviceUrl = intent.getStringExtra(SAVE_STATE_SERVICE_URL_KEY)
        handleActivityResult = intent.getBooleanExtra(SAVE_STATE_LOGIN_RESULT_KEY, false)
        fidoReauthenticationEnabled = intent.getBooleanExtra(REQUEST_CODE_KEY, false)
        prompt = intent.getStringExtra(PROMPT_KEY) ?: ""
        fidoPromotionEnabled = intent.getBooleanExtra(PROMOTION_ENABLED_KEY, false)

        // With the flag off, the view model is never asked and login goes straight to the
        // refresh-token path.
        if (fidoReauthenticationEnabled) {
            viewModel!!.mayVerifyForFidoAvailable(applicationContext)
        } else {
            startRefreshTokenLogin()
        }
    }

    /**
     * Saves each value under the same key used for its launch extra.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        with(outState) {
            putString(SAVE_STATE_SERVICE_URL_KEY, serviceUrl)
            putBoolean(SAVE_STATE_LOGIN_RESULT_KEY, handleActivityResult)
            putBoolean(REQUEST_CODE_KEY, fidoReauthenticationEnabled)
            putString(PROMPT_KEY, prompt)
            putBoolean(PROMOTION_ENABLED_KEY, fidoPromotionEnabled)
        }
    }

    /**
     * This no-argument onRetry is the base class callback, separate from the dialog's onRetry. It
     * finishes with a null service URL.
     */
    override fun onRetry() {
        finishWithResult(null)
    }

    override fun onServiceUrlLoaded(serviceUrl: String) {
        finishWithResult(serviceUrl)
    }

    /**
     * With handleActivityResult set, the exception goes back through LoginResult.sendFailure.
     * Otherwise handleLoginResult is called with a null URL and false as its last argument, where
     * the success path passes true.
     */
    override fun onLoginException(loginException: YJLoginException) {
        if (handleActivityResult) {
            LoginResult.sendFailure(this, loginException)
        } else {
            handleLoginResult(null, true, false)
        }
    }

    /**
     * The back key first walks back through the authorization web view's history. Default handling
     * runs only when there is no web view or it cannot go back.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        val webView = loginFlow?.webAuthorizer?.webView
        if (webView != null && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    fun startRefreshTokenLogin() {
        loginType = SSOLoginTypeDetail.REFRESH_TOKEN_LOGIN

        // stateParam is set inside apply so that it is already in place when requestAuthorization
        // runs.
        loginFlow = AuthorizationController(this, this, prompt, loginType).apply {
            stateParam = serviceUrl

            requestAuthorization()
        }
    }

    /**
     * handleActivityResult chooses between LoginResult.sendSuccess and
     * handleLoginResult(serviceUrl, true, true).
     */
    private fun finishWithResult(serviceUrl: String?) {
        if (handleActivityResult) {
            LoginResult.sendSuccess(this, serviceUrl)
        } else {
            handleLoginResult(serviceUrl, true, true)
        }
    }

    /**
     * The FIDO sign result (ScoreBoardClickListener's sign-result role): a success finishes with
     * its service URL, an invalid sign-in cookie goes to refresh-token login, a cancel closes, and
     * the other failures show the error dialogs that onRetry, onHelp and onDismissed handle.
     */
    fun handleFidoSignResult(data: Intent?) {
        val result = LoginResult.fromIntent(data)
        when {
            // A null result from LoginResult.fromIntent gets the same code-200 dialog that
            // unmatched failures get.
            result == null -> {
                ErrorDialogFragment.show(
                    supportFragmentManager,
                    "IssueRefreshTokenActivity",
                    ErrorDialogFragment.ErrorDialogConfig(200, "生体認証の設定を確認する場合はヘルプをご参照ください。", "生体認証に失敗しました", negativeButtonText = "ヘルプ")
                )
            }
            // For example, a Success carrying a service URL goes to finishWithResult, then to
            // sendSuccess or handleLoginResult with that URL.
            result is LoginResult.Success -> {
                finishWithResult(result.serviceUrl)
            }
            else -> {
                if (result is LoginResult.Failure) {
                    val error = result.error
                    if (error is FidoSignException) {
                        // Only these sign errors return early. Every other one, and any failure
                        // that is not a FidoSignException, falls through to the generic dialog
                        // below.
                        when (error.error) {
                            FidoSignError.INVALID_COOKIE_ERROR -> {
                                startRefreshTokenLogin()
                                return
                            }
                            FidoSignError.SIGN_RESULT_CANCELED -> {
                                finish()
                                return
                            }
                            FidoSignError.SIGN_CANCEL_ERROR, FidoSignError.SIGN_NOT_ALLOWED_ERROR -> {
                                ErrorDialogFragment.show(
                                    supportFragmentManager,
                                    "IssueRefreshTokenActivity",
                                    ErrorDialogFragment.ErrorDialogConfig(201, "もう一度お試しください。", "認証情報が読み取れませんでした")
                                )
                                return
                            }
                            // The sign step lost its session: the activity was not kept.
                            FidoSignError.NOT_LOGGED_IN_ERROR -> {
                                ErrorDialogFragment.show(
                                    supportFragmentManager,
                                    "IssueRefreshTokenActivity",
                                    ErrorDialogFragment.ErrorDialogConfig(202, "「アクティビティを保持しない」が有効になっているか、またはメモリ不足です。", "認証情報が読み取れませんでした")
                                )
                                return
                            }
                            else -> {}
                        }
                    }
                }
                // Reached by a Failure whose error is not a FidoSignException, by any
                // FidoSignError not matched above, and by any result that is neither Success nor
                // Failure.
                ErrorDialogFragment.show(
                    supportFragmentManager,
                    "IssueRefreshTokenActivity",
                    ErrorDialogFragment.ErrorDialogConfig(200, "生体認証の設定を確認する場合はヘルプをご参照ください。", "生体認証に失敗しました", negativeButtonText = "ヘルプ")
                )
            }
        }
    }

    /**
     * The ActivityResult is not inspected. Returning from the promotion screen only hides the
     * progress indicator.
     */
    private fun handleFidoPromotionResult(it: ActivityResult) {
        hideProgress()
    }
}
