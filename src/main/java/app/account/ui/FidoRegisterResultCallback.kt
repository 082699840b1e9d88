/*
 * Chains screens: when the launched activity returns RESULT_OK, an intent for FidoRegisterActivity
 * is built with a null second argument and passed to activity.d. Any other result, including
 * cancel, ends the flow here.
 */
package app.account.ui

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import jp.co.weltalin.yconnect.sso.AccountManagementActivity
import jp.co.weltalin.yconnect.sso.fido.FidoRegisterActivity

/**
 * 結果がOKのときFIDO登録画面を起動するCallback
 * @property activity 呼び出し元Activity
 */
internal class FidoRegisterResultCallback(private val activity: AccountManagementActivity): ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val fidoRegisterIntent = FidoRegisterActivity.createIntent(activity.applicationContext, null)
            activity.d.launch(fidoRegisterIntent)
        }
    }
}
