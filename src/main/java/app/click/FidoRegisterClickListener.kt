/*
 * Handles a click by branching on the kind code given at construction, and each branch casts the
 * untyped target to the type it needs. For any kind other than 0, the target is an
 * AccountManagementActivity. The handler calls a0 with the clicked view and then b0, and then
 * checks connectivity. Offline, it shows a network error dialog; online, it passes a FIDO
 * registration intent to the activity's d.launch.
 */
package app.click

import android.view.View
import jp.co.weltalin.yconnect.sso.AccountManagementActivity
import jp.co.weltalin.yconnect.sso.ErrorDialogFragment
import jp.co.weltalin.yconnect.sso.fido.FidoRegisterActivity
import app.util3.NetworkUtil

/**
 * The kind and target must agree, since a target of the wrong type fails with ClassCastException
 * at the branch's cast.
 */
class FidoRegisterClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val adLayoutHolder = target as AdLayoutHolder
                throw NullPointerException()
            }
            else -> {
                val accountManagementActivity = target as AccountManagementActivity
                // The view is force-unwrapped, so a null view throws here before the network check
                // or any launch.
                AccountManagementActivity.a0(view!!)
                accountManagementActivity.b0(AccountManagementActivity.i)
                // FIDO有効化ボタン
                val applicationContext2 = accountManagementActivity.applicationContext
                // The check runs before the intent is built, so an offline tap shows the retry
                // dialog and returns without starting registration.
                if (!NetworkUtil.isNetworkAvailable(applicationContext2)) {
                    ErrorDialogFragment.show(
                        accountManagementActivity.supportFragmentManager, "AccountManagementActivity",
                        ErrorDialogFragment.ErrorDialogConfig(
                            201,
                            "ネットワークに接続したうえで再試行してください。",
                            "ネットワークエラー"
                        )
                    )
                    return
                }
                val intent2 = FidoRegisterActivity.createIntent(accountManagementActivity.applicationContext, null)
                accountManagementActivity.d.launch(intent2)
            }
        }
    }
}
