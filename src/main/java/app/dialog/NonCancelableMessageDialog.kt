/*
 * Base alert whose cancelling by back press or outside touch is disabled.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle

class NonCancelableMessageDialog : BaseDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        return super.onCreateDialog(savedInstanceState)
    }

}
