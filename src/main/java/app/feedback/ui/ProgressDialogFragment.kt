/*
 * Builds a non-cancelable dialog that holds only a white indeterminate ProgressBar on a
 * transparent window background, tied to the fragment's activity.
 */
package app.feedback.ui

import android.app.AlertDialog
import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

class ProgressDialogFragment : DialogFragment() {

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        // A non-null bundle means the fragment is being recreated from saved state, so it
        // dismisses itself. A dialog is still built and returned for this call.
        if (bundle != null) {
            dismiss()
        }

        var alert: AlertDialog? = null
        val activity: FragmentActivity? = this.activity
        if (activity != null) {
            isCancelable = false
            val progressBar = ProgressBar(context)
            progressBar.indeterminateTintList = ColorStateList.valueOf(Color.WHITE)

            val builder = AlertDialog.Builder(activity)
            builder.setView(progressBar)
            val dialog = builder.create()
            alert = dialog

            val window = alert.window
            if (window != null) {
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
        if (alert != null) {
            return alert
        }
        // Reached only when the fragment has no activity, since onCreateDialog must return a
        // non-null Dialog.
        throw IllegalStateException("Activity cannot be null")
    }
}
