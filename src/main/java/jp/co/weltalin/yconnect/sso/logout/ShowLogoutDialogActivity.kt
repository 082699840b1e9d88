/*
 * Hosts LogoutDialog and receives its answer through LoginWebListener. onSuccess logs out, and
 * onTimeout logs out and then starts OneTapLoginViewActivity. onCancel and onFailure only finish.
 * Every logout outcome is reported with the LOGOUT detail.
 */
package jp.co.weltalin.yconnect.sso.logout

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.login.LogoutCallback
import app.login.LoginWebListener
import app.login.LogoutDialog
import app.secretstore.SecretStore
import jp.co.weltalin.yconnect.YJLoginManager
import jp.co.weltalin.yconnect.sso.LogoutTypeDetail
import jp.co.weltalin.yconnect.sso.OneTapLoginViewActivity

/**
 * Asks whether to log out (LogoutDialog). Yes logs the current account out; "log in with another
 * ID" (shown with the extra enableLoginAnotherAccount) logs out and opens the login screen.
 */
class ShowLogoutDialogActivity : AppCompatActivity(), LoginWebListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog is created only on the first start, because the fragment manager restores it
        // after recreation and showing it again would stack a second one.
        if (savedInstanceState == null) {
            val dialog = LogoutDialog()
            dialog.showSwitchAccount = intent.getBooleanExtra("enableLoginAnotherAccount", false)
            dialog.show(supportFragmentManager, LogoutDialog::class.java.simpleName)
        }
    }

    override fun onSuccess() {
        logout(false)
    }

    override fun onTimeout() {
        logout(true)
    }

    override fun onCancel() {
        finish()
    }

    override fun onFailure() {
        finish()
    }

    /**
     * Each path below ends in finish, so the activity never stays open without the dialog.
     */
    private fun logout(loginAnotherAccount: Boolean) {
        val accountId = SecretStore.getInstance().getCurrentAccountId(applicationContext)
        // With no current account, the case is reported as a failed logout and nothing is called.
        if (accountId == null) {
            LogoutNotifier.notify(false, LogoutTypeDetail.LOGOUT)
            finish()
            return
        }
        YJLoginManager.logout(applicationContext, accountId, object : LogoutCallback {
            override fun onSuccess() {
                LogoutNotifier.notify(true, LogoutTypeDetail.LOGOUT)
                if (loginAnotherAccount) {
                    // The login screen is started only after a successful logout and before
                    // finish, so it opens on top of the caller.
                    startActivity(Intent(applicationContext, OneTapLoginViewActivity::class.java))
                }
                finish()
            }

            override fun onFailure() {
                LogoutNotifier.notify(false, LogoutTypeDetail.LOGOUT)
                finish()
            }
        })
    }
}
