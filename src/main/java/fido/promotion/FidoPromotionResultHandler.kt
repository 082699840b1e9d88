/*
 * Receives the result of an activity started from FidoPromotionActivity. Any result code other
 * than RESULT_OK is dropped without feedback. An OK result is turned into a LoginResult. Success
 * starts FIDO registration through the activity's registerLauncher with the service_url extra of
 * the activity's own intent. A missing result or a Failure shows the same retry dialog.
 */
package fido.promotion

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import jp.co.weltalin.yconnect.sso.ErrorDialogFragment
import jp.co.weltalin.yconnect.sso.LoginResult
import jp.co.weltalin.yconnect.sso.fido.FidoPromotionActivity
import jp.co.weltalin.yconnect.sso.fido.FidoRegisterActivity

class FidoPromotionResultHandler(private val activity: FidoPromotionActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val code = result.resultCode
        val data = result.data
        // Cancelled or failed launches end here, with no dialog and no registration.
        if (code != Activity.RESULT_OK) {
            return
        }
        val loginResult = LoginResult.fromIntent(data)

        // Null means the returned intent held no readable LoginResult; the user sees the same
        // dialog as for a Failure.
        if (loginResult == null) {
            ErrorDialogFragment.show(
                activity.supportFragmentManager, "FidoPromotionActivity",
                ErrorDialogFragment.ErrorDialogConfig(
                    200,
                    "しばらくたってから、もう一度お試しください。",
                    "登録できませんでした"
                )
            )
            return
        } else if (loginResult is LoginResult.Success) {
            // The service_url extra may be absent, and then null is passed on to createIntent.
            activity.registerLauncher.launch(
                FidoRegisterActivity.createIntent(
                    activity.applicationContext,
                    activity.intent.getStringExtra("service_url")
                )
            )
        } else if (loginResult is LoginResult.Failure) {
            // Any LoginResult that is neither Success nor Failure falls through with no action.
            ErrorDialogFragment.show(
                activity.supportFragmentManager, "FidoPromotionActivity",
                ErrorDialogFragment.ErrorDialogConfig(
                    200,
                    "しばらくたってから、もう一度お試しください。",
                    "登録できませんでした"
                )
            )
        }
    }
}
