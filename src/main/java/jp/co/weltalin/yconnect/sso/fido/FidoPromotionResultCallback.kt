/*
 * Turns the result of the FIDO registration screen into the next step on the hosting
 * FidoPromotionActivity. The returned intent is parsed into a LoginResult. Success opens the
 * service page. A failure is sorted by its FidoRegisterError into an error dialog, a relaunch
 * through the activity's webLauncher, a coroutine that refetches the service URL, or no action.
 * The callback keeps no state of its own: each branch reads the activity's fragment manager,
 * intent, launcher, view model and login manager at the moment the result arrives. Every dialog
 * uses the same tag and differs only in requestCode, title and message.
 */
package jp.co.weltalin.yconnect.sso.fido

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import jp.co.weltalin.yconnect.sso.ErrorDialogFragment
import jp.co.weltalin.yconnect.sso.IssueRefreshTokenActivity
import jp.co.weltalin.yconnect.sso.LoginResult
import prefs.AccountPrefs
import storage.PkceStorage
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class FidoPromotionResultCallback(private val activity: FidoPromotionActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {

        // A null LoginResult, whatever the cause, gets the same generic retry-later dialog used
        // for network and unclassified errors.
        val loginResult = LoginResult.fromIntent(result.data)

        when (loginResult) {

            null -> {

                ErrorDialogFragment.show(
                    activity.supportFragmentManager,
                    "FidoPromotionActivity",
                    ErrorDialogFragment.ErrorDialogConfig(
                        requestCode = 200,
                        message = "しばらくたってから、もう一度お試しください。",
                        title = "登録できませんでした",
                    )
                )

            }

            is LoginResult.Success -> {

                // Success hands the service URL carried by the result to the activity, which shows
                // it in its service fragment, and no dialog is shown.
                activity.showServiceFragment(url = loginResult.serviceUrl)

            }

            is LoginResult.Failure -> {

                val loginError = loginResult.error

                // Only a FidoRegisterException carries a FidoRegisterError to branch on; any other
                // throwable reaches the else branch and gets the generic dialog.
                when (loginError) {
                    is FidoRegisterException -> {

                        when (loginError.error) {

                            // Not being logged in gets the generic retry-later dialog with
                            // requestCode 200 rather than a relaunch of login like the three cases
                            // below.
                            FidoRegisterError.NOT_LOGGED_IN -> {
                                ErrorDialogFragment.show(
                                    activity.supportFragmentManager,
                                    "FidoPromotionActivity",
                                    ErrorDialogFragment.ErrorDialogConfig(
                                        requestCode = 200,
                                        message = "しばらくたってから、もう一度お試しください。",
                                        title = "登録できませんでした",
                                    )
                                )
                            }

                            // These three errors recover by starting the refresh-token issuing
                            // flow through the activity's webLauncher, so no dialog is shown here
                            // and the outcome arrives at whatever callback that launcher was
                            // registered with.
                            FidoRegisterError.BROWSER_LOGIN_REQUIRED,
                            FidoRegisterError.INVALID_CHALLENGE_ERROR,
                            FidoRegisterError.UNEXPECTED_ERROR -> {

                                // The service URL comes from the intent that started this
                                // activity, not from the failure; a missing extra yields null,
                                // which is passed to createIntent unchanged.
                                val serviceUrl = activity.intent.getStringExtra("service_url")

                                activity.webLauncher.launch(
                                    IssueRefreshTokenActivity.createIntent(
                                        activity.applicationContext,
                                        serviceUrl,
                                        true,
                                        false,
                                        "login",
                                        false
                                    )
                                )
                            }

                            // Device-side FIDO failures get their own requestCodes: 201 for
                            // unreadable authentication info, 202 for a user cancel and 203 for
                            // the StrongBox case. Registration-side failures share 200.
                            FidoRegisterError.FIDO_FAILED_READ_AUTH_INFO_ERROR -> {

                                ErrorDialogFragment.show(
                                    activity.supportFragmentManager,
                                    "FidoPromotionActivity",
                                    ErrorDialogFragment.ErrorDialogConfig(
                                        requestCode = 201,
                                        message = "お使いの端末で指紋や顔などを設定してから、もう一度お試しください。",
                                        title = "認証情報が読み取れませんでした",
                                    )
                                )

                            }

                            FidoRegisterError.FIDO_CANCELLED_BY_USER_ERROR -> {

                                ErrorDialogFragment.show(
                                    activity.supportFragmentManager,
                                    "FidoPromotionActivity",
                                    ErrorDialogFragment.ErrorDialogConfig(
                                        requestCode = 202,
                                        message = "もう一度お試しください。",
                                        title = "認証情報が読み取れませんでした",
                                    )
                                )

                            }
                            FidoRegisterError.FIDO_STRONGBOX_ERROR -> {

                                ErrorDialogFragment.show(
                                    activity.supportFragmentManager,
                                    "FidoPromotionActivity",
                                    ErrorDialogFragment.ErrorDialogConfig(
                                        requestCode = 203,
                                        message = "「アクティビティを保持しない」が有効になっているか、またはメモリ不足です。",
                                        title = "認証情報が読み取れませんでした",
                                    )
                                )

                            }
                            FidoRegisterError.INVALID_AUTH_CODE -> {
                                // Acts only when the failure carries a service URL, which is
                                // passed on as the session argument; with a null URL this branch
                                // shows nothing.
                                loginError.serviceUrl?.let { session ->

                                    activity.lifecycleScope.launch {
                                        // Runs in the activity's lifecycleScope, so the fetch is
                                        // cancelled if the activity is destroyed. It needs
                                        // viewModel, loginManager and its custom URI scheme to be
                                        // non-null, or the !! throws inside the coroutine. The
                                        // PKCE state and the cookie header are read when the
                                        // coroutine runs.
                                        activity.viewModel!!.fetchServiceUrl(
                                            session,
                                            PkceStorage.getState(),
                                            activity.loginManager!!.getCustomUriScheme()!!,
                                            AccountPrefs.getCookieHeader(activity)
                                        )
                                    }

                                }
                            }

                            // Reuses requestCode 200 and the generic title, with a message asking
                            // the user to unregister a device they no longer need first.
                            FidoRegisterError.EXCESS_REGISTRATION_ERROR -> {
                                ErrorDialogFragment.show(
                                    activity.supportFragmentManager,
                                    "FidoPromotionActivity",
                                    ErrorDialogFragment.ErrorDialogConfig(
                                        requestCode = 200,
                                        message = "登録できる端末数が上限に達しています。不要な端末の登録を解除してから、もう一度お試しください。",
                                        title = "登録できませんでした",
                                    )
                                )
                            }

                            FidoRegisterError.FIDO_FAILED_NON_SECURE_ORIGIN_ERROR -> {
                                // 何もしない。
                            }

                            // Network, other-account and unclassified errors fall back to the same
                            // generic dialog as a null result.
                            FidoRegisterError.NETWORK_ERROR,
                            FidoRegisterError.ANOTHER_ACCOUNT_AUTH,
                            FidoRegisterError.ERROR -> {

                                ErrorDialogFragment.show(
                                    activity.supportFragmentManager,
                                    "FidoPromotionActivity",
                                    ErrorDialogFragment.ErrorDialogConfig(
                                        requestCode = 200,
                                        message = "しばらくたってから、もう一度お試しください。",
                                        title = "登録できませんでした",
                                    )
                                )

                            }

                        }
                    }

                    else -> {

                        ErrorDialogFragment.show(
                            activity.supportFragmentManager,
                            "FidoPromotionActivity",
                            ErrorDialogFragment.ErrorDialogConfig(
                                requestCode = 200,
                                message = "しばらくたってから、もう一度お試しください。",
                                title = "登録できませんでした",
                            )
                        )

                    }
                }

            }
        }
    }
}
