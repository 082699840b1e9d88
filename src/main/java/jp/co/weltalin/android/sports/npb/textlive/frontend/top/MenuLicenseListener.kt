/*
 * Opens the license screen from the menu, launching it through the fragment's appLaunchLauncher.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.top

import android.content.Intent
import android.view.View
import jp.co.weltalin.android.sports.npb.textlive.YJSNPBLLicenseActivity

class MenuLicenseListener(private val menuFragment: MenuFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val fragmentActivity = menuFragment
        val intent = Intent()
        // setClass needs a context, so the target activity is set only while the fragment has one.
        fragmentActivity.context?.let {
            intent.setClass(it, YJSNPBLLicenseActivity::class.java)
        }
        fragmentActivity.appLaunchLauncher.launch(intent)
    }
}
