/*
 * Maps the logout dialog's three buttons to the owner's listener callbacks, then dismisses
 * allowing state loss, so a click after state save does not throw.
 */
package app.login

import android.content.DialogInterface

internal class LogoutClickListener(
    private val owner: LogoutDialog
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        owner.run {
            when (which) {
                DialogInterface.BUTTON_NEUTRAL -> listener?.onTimeout()
                DialogInterface.BUTTON_POSITIVE -> listener?.onSuccess()
                DialogInterface.BUTTON_NEGATIVE -> listener?.onCancel()
            }
            dismissAllowingStateLoss()
        }
    }

}
