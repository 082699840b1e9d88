/*
 * Opens the configured URL when the dialog's positive button is tapped. It tries known browser
 * packages in a fixed order before falling back to any handler, then dismisses the dialog unless
 * keepDialog is set.
 */
package app.areacheck.dialog

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.view.View
import jp.co.weltalin.android.yrequiredcondition.config.AvailableAreaCheckConfiguration

class BrowserOpenClickListener(val dialog: AlertDialog, val config: AvailableAreaCheckConfiguration.AlertConfig, val fragment: AvailableAreaDialogFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // If the fragment is detached, no browser is tried, but the dismiss check below still
        // runs.
        val activity = fragment.activity
        if (activity != null) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(config.url))
            var opened = false
            // The first package that starts wins: if the first is absent and the second is
            // installed, the loop stops after two attempts.
            for(browser in listOf(
                    "com.android.chrome",
                    "org.mozilla.firefox",
                    "com.microsoft.emmx",
                    "com.sec.android.app.sbrowser",
                    "com.android.browser"
            )) {
                if(AvailableAreaDialogFragment.tryLaunch(browser, activity, intent)) {
                    opened = true
                    break
                }
            }
            // The result of the unpinned fallback is ignored, so when nothing can handle the URL
            // the click only applies the dismiss rule.
            if(!opened) {
                AvailableAreaDialogFragment.tryLaunch(null, activity, intent)
            }
        }
        if(!config.keepDialog) {
            dialog.dismiss()
        }
    }
}
