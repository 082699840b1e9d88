/*
 * Shares the menu_share_message string as plain text through an ACTION_SEND chooser, launched via
 * the fragment's appLaunchLauncher. The same message serves as both the body and the chooser
 * title.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.top

import android.content.Intent
import android.view.View
import jp.co.weltalin.android.sports.npb.textlive.R

class MenuShareListener(private val menuFragment: MenuFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val fragmentActivity = menuFragment
        val message = fragmentActivity.getString(R.string.menu_share_message)

        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        val extra = message
        intent.putExtra(Intent.EXTRA_TEXT, extra)
        fragmentActivity.appLaunchLauncher.launch(
                Intent.createChooser(
                        intent,
                        message
                )
        )
    }
}
