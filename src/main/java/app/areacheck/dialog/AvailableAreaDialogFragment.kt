/*
 * Builds a non-cancelable alert from an AlertConfig passed in the fragment arguments, using
 * resource strings when the title or message is null. When the config URL is valid, a positive
 * button is added with no handler, and AlertShowListener attaches the real click behaviour after
 * the dialog shows. tryLaunch is the helper BrowserOpenClickListener uses to start an intent,
 * optionally tied to one package.
 */
package app.areacheck.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.webkit.URLUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import jp.co.weltalin.android.yrequiredcondition.R
import jp.co.weltalin.android.yrequiredcondition.config.AvailableAreaCheckConfiguration

class AvailableAreaDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments
        val config = if(args != null) {
            args.getParcelable<AvailableAreaCheckConfiguration.AlertConfig>("yrequiredcondition_available_area")
        }else {
            null
        }
        // With no arguments, or no config under the key, a plain error dialog without buttons is
        // returned, and it keeps the default cancelable setting.
        if(config == null) {
            return AlertDialog.Builder(activity)
                    .setTitle(getString(R.string.yrequiredcondition_error_config_not_found_title))
                    .setMessage(getString(R.string.yrequiredcondition_error_config_not_found_message))
                    .create()
        }
        val title = config.title ?: getString(R.string.yrequiredcondition_available_area_dialog_title)
        val message = config.message ?: getString(R.string.yrequiredcondition_available_area_dialog_message)
        // Both the fragment and the dialog are made non-cancelable, so back presses and touches
        // outside cannot close it.
        isCancelable = false
        val builder = AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
        // URLUtil.isValidUrl returns false for a null or malformed URL, and then no positive
        // button is added.
        if(URLUtil.isValidUrl(config.url)) {
            builder.setPositiveButton(getString(R.string.yrequiredcondition_area_abroad_default_open_browser), null)
        }
        val dialog = builder.create()
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnShowListener(AlertShowListener(dialog, config, this))
        return dialog
    }

    companion object {
        // パッケージ名が空の場合は、パッケージを指定せずに起動する
        fun tryLaunch(packageName: String?, activity: FragmentActivity, intent: Intent): Boolean {
            try {
                // The intent is changed in place: a null or empty name clears any package set by
                // an earlier call, so one intent can be retried across packages. A missing target
                // returns false instead of throwing.
                if(packageName != null && packageName.isNotEmpty()) {
                    intent.`package` = packageName
                }else {
                    intent.`package` = null
                }
                activity.startActivity(intent)
                return true
            }catch (ex: ActivityNotFoundException) {
                return false
            }
        }
    }
}
