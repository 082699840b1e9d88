/*
 * Opens the logout dialog from the menu. Auth is set up through LoginHelper only when the fragment
 * has a context. ShowLogoutDialogActivity is then started from the host activity with
 * enableLoginAnotherAccount set to true.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.top

import android.content.Intent
import android.view.View
import jp.co.weltalin.yconnect.YJLoginManager
import jp.co.weltalin.yconnect.sso.logout.ShowLogoutDialogActivity
import app.util3.LoginHelper

class MenuLogoutListener(private val menuFragment: MenuFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val loginHelper = menuFragment.context?.let { LoginHelper(it) }
        loginHelper?.setUpAuth()

        val fragmentActivity = menuFragment.activity!!
        YJLoginManager.getInstance()
        // The intent is built with the application context and started with plain startActivity,
        // so no result comes back to the fragment.
        val logoutIntent = Intent(fragmentActivity.applicationContext, ShowLogoutDialogActivity::class.java)
        logoutIntent.putExtra(
                "enableLoginAnotherAccount",
                true
        )
        fragmentActivity.startActivity(logoutIntent)

    }
}
