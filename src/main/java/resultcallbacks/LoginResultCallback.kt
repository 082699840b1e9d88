/*
 * Routes a login result to AccountManagementActivity. A missing result goes to e0 and a success to
 * f0. For a failure, FIDO sign errors with ordinal 0 or 1 show an error dialog tagged
 * "AccountManagementActivity", INVALID_COOKIE_ERROR goes to g0, and every other failure goes to
 * e0.
 */
package resultcallbacks

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import jp.co.weltalin.yconnect.sso.AccountManagementActivity
import jp.co.weltalin.yconnect.sso.ErrorDialogFragment
import jp.co.weltalin.yconnect.sso.LoginResult
import jp.co.weltalin.yconnect.sso.fido.FidoSignError
import jp.co.weltalin.yconnect.sso.fido.FidoSignException

class LoginResultCallback(val activity: Any) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(activityResult: ActivityResult) {
        (activity as AccountManagementActivity).apply {
            when (val result = LoginResult.fromIntent(activityResult.data)) {
                null -> {
                    e0()
                }
                is LoginResult.Success -> {
                    f0()
                }
                is LoginResult.Failure -> {
                    // A failure whose error is not a FidoSignException also goes to e0 through the
                    // outer else.
                    when (val error = result.error) {
                        is FidoSignException -> when (error.error.ordinal) {
                            // The dialog is shown through the activity's supportFragmentManager,
                            // with a config of code 202 and two fixed strings.
                            0, 1 -> ErrorDialogFragment.show(
                                supportFragmentManager,
                                "AccountManagementActivity",
                                ErrorDialogFragment.ErrorDialogConfig(
                                    202,
                                    "お使いの端末で指紋や顔などを設定してから、もう一度お試しください。",
                                    "認証情報が読み取れませんでした"
                                )
                            )
                            else -> if (error.error == FidoSignError.INVALID_COOKIE_ERROR) {
                                // Other errors go to g0 only when the sign-in cookie is invalid
                                // (the browser login the register's BROWSER_LOGIN_REQUIRED asks),
                                // and to e0 otherwise.
                                g0()
                            } else {
                                e0()
                            }
                        }
                        else -> e0()
                    }
                }
            }
        }
    }
}
