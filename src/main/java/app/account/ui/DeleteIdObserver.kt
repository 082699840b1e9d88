/*
 * Turns event maps posted to a LiveData into calls on the account-deletion activity, choosing by
 * the "event" entry; both logout results call the same method with true or false, and unknown
 * events are ignored.
 */
package app.account.ui

import androidx.lifecycle.Observer
import jp.co.weltalin.yconnect.sso.DeleteIdActivity

/**
 * アカウント削除Activity用のObserver
 * @property activity 呼び出し元Activity
 */
class DeleteIdObserver(private val activity: DeleteIdActivity): Observer<Map<String, Any>> {
    override fun onChanged(value: Map<String, Any>) {
        when (value["event"]) {
            "onLoginSuccessForWebView" -> {
                // The cast requires service_url to be a non-null String; a missing entry makes it
                // throw.
                activity.j(value["service_url"] as String)
            }
            "onLoginSuccess" -> {
                activity.i0()
            }
            "onLogoutSuccess" -> {
                activity.g0(true)
            }
            "onLogoutFailure" -> {
                activity.g0(false)
            }
        }
    }
}
