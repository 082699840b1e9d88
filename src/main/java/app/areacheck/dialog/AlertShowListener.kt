/*
 * Attaches BrowserOpenClickListener to the dialog's positive button once the dialog is shown,
 * because AlertDialog buttons can only be fetched after that. Setting the click listener on the
 * button directly bypasses AlertDialog's automatic dismiss and leaves dismissal to that listener.
 */
package app.areacheck.dialog

import android.app.AlertDialog
import android.content.DialogInterface
import jp.co.weltalin.android.yrequiredcondition.config.AvailableAreaCheckConfiguration

class AlertShowListener(val dialog: AlertDialog, val config: AvailableAreaCheckConfiguration.AlertConfig, val fragment: AvailableAreaDialogFragment) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        val button = dialog.getButton(DialogInterface.BUTTON_POSITIVE) ?: return
        button.setOnClickListener(BrowserOpenClickListener(dialog, config, fragment))
    }
}
