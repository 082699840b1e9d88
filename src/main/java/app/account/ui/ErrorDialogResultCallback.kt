/*
 * Watches the result of a launched screen and, only when it comes back canceled, shows an
 * ErrorDialogFragment with code 203 and yes/no buttons asking whether to refresh settings, under
 * the tag "AccountManagementActivity". A canceled result also covers the launched activity
 * finishing without setting a result; RESULT_OK and other codes do nothing.
 */
package app.account.ui

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import jp.co.weltalin.yconnect.sso.AccountManagementActivity
import jp.co.weltalin.yconnect.sso.ErrorDialogFragment

/**
 * キャンセル時に設定更新の確認ダイアログを表示するCallback
 * @property activity 呼び出し元Activity
 */
internal class ErrorDialogResultCallback(private val activity: AccountManagementActivity): ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_CANCELED) {
            val errorDialogConfig =
                ErrorDialogFragment.ErrorDialogConfig(
                    203,
                    "「はい」を押すと、最新の設定状態が表示されます。",
                    "設定を更新しますか？",
                    "はい",
                    "いいえ")
            ErrorDialogFragment.show(activity.supportFragmentManager,
                "AccountManagementActivity", errorDialogConfig)
        }
    }
}
