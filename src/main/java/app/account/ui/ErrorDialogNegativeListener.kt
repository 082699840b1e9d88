/*
 * Forwards a negative-button click to the error dialog listener's onHelp when the listener
 * reference still yields one, then dismisses the dialog even if state has already been saved.
 */
package app.account.ui

import android.content.DialogInterface
import jp.co.weltalin.yconnect.sso.ErrorDialogFragment

/**
 * エラーダイアログのボタンのリスナーです。
 * @param dialog
 */
internal class ErrorDialogNegativeListener(private val dialog: ErrorDialogFragment): DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val listener = this.dialog.listener
        listener.get()?.onHelp(this.dialog)
        this.dialog.dismissAllowingStateLoss()
    }
}
