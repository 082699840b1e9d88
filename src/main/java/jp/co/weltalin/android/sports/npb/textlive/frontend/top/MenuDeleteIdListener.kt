/*
 * Starts DeleteIdActivity from the menu. It first passes a handler to the login manager, then
 * launches the intent through the fragment's sharedResultLauncher rather than a plain
 * startActivity.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.top

import android.content.Intent
import android.view.View
import jp.co.weltalin.yconnect.YJLoginManager
import jp.co.weltalin.yconnect.sso.DeleteIdActivity

class MenuDeleteIdListener(private val menuFragment: MenuFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val fragmentActivity = menuFragment
        val manager = YJLoginManager.getInstance()
        // Runs before the launch below, with a new LogoutHandler on every click.
        manager.y(LogoutHandler())
        val intent = Intent()
        // setClass needs a context, so the target activity is set only while the fragment has one.
        fragmentActivity.context?.let {
            intent.setClass(it, DeleteIdActivity::class.java)
        }
        fragmentActivity.sharedResultLauncher.launch(intent)
    }
}
