/*
 * Runs a logout of the current account with no visible UI and finishes with RESULT_OK on success
 * or RESULT_CANCELED otherwise. Every outcome is first reported through LogoutNotifier with the
 * detail taken from the launch intent. The logout callback can arrive after the activity has been
 * recreated. The companion therefore tracks the live instance in current and parks the result in
 * pendingResult when no instance is live.
 */
package jp.co.weltalin.yconnect.sso.logout

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.login.LogoutCallback
import app.secretstore.SecretStore
import jp.co.weltalin.yconnect.YJLoginManager
import jp.co.weltalin.yconnect.sso.LogoutTypeDetail

/**
 * Logs the current account out without UI (YJLoginManager.getLogoutIntent). The extra
 * "LogoutTypeDetail" = "delete_id" marks a logout after deleting the ID.
 */
class LogoutInvisibleActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before logout starts so that complete can finish whichever instance is live
        // when the callback arrives.
        current = this
        // A recreated instance starts no second logout: it applies a parked result, or else waits
        // for complete to reach it through current.
        if (savedInstanceState != null) {
            pendingResult?.let {
                pendingResult = null
                setResult(it)
                finish()
            }
            return
        }
        // Drops a result left over from an earlier run so a later recreation cannot apply it.
        pendingResult = null
        val detail = if ("delete_id" == intent.getStringExtra(LogoutTypeDetail::class.simpleName)) {
            LogoutTypeDetail.DELETE_ID
        } else {
            LogoutTypeDetail.LOGOUT
        }
        val accountId = SecretStore.getInstance().getCurrentAccountId(applicationContext)
        if (accountId == null) {
            LogoutNotifier.notify(false, detail)
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        YJLoginManager.logout(applicationContext, accountId, object : LogoutCallback {
            override fun onSuccess() {
                LogoutNotifier.notify(true, detail)
                complete(RESULT_OK)
            }

            override fun onFailure() {
                LogoutNotifier.notify(false, detail)
                complete(RESULT_CANCELED)
            }
        })
    }

    /**
     * Unregisters only if no newer instance has replaced this one in current.
     */
    override fun onDestroy() {
        if (current === this) {
            current = null
        }
        super.onDestroy()
    }

    companion object {
        private var current: LogoutInvisibleActivity? = null
        private var pendingResult: Int? = null

        private fun complete(result: Int) {
            val activity = current
            if (activity == null) {
                pendingResult = result
            } else {
                activity.setResult(result)
                activity.finish()
            }
        }
    }
}
