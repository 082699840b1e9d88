/*
 * Logout confirmation whose result goes to a LoginWebListener taken from the host in onAttach and
 * cleared in onDetach.
 */
package app.login

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

class LogoutDialog : DialogFragment() {

    var listener: LoginWebListener? = null
    private var logoutBuilder: AlertDialog.Builder? = null
    private val clickListener = LogoutClickListener(this)

    /**
     * Read only in onCreateDialog, so it must be set before the dialog is created; false omits the
     * neutral button.
     */
    var showSwitchAccount : Boolean = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LoginWebListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Back press or outside touch reports onFailure, which is separate from the No button's
     * onCancel.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onFailure()
        dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the fragment is not attached to an activity.
        val builder = AlertDialog.Builder(activity!!)
            .setTitle("ログアウトしますか？")
            .setCancelable(true)
            .setPositiveButton("はい", clickListener)
            .setNegativeButton("いいえ", clickListener)
            .also { logoutBuilder = it }
        if (showSwitchAccount) {
            builder.setNeutralButton("別のIDでログイン", clickListener)
        }
        // Same builder object, so the neutral button is included when it was added.
        return logoutBuilder!!.create()
    }

    companion object

}
