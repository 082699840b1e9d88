/*
 * Non-cancelable alert that also silences onCancel, so only the negative button still posts
 * CancelEvent.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

class IgnoreCancelDialog : BaseDialogFragment() {
    override fun onCancel(dialog: DialogInterface) = Unit

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        return super.onCreateDialog(savedInstanceState)
    }
}
