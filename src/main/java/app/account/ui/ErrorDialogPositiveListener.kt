/*
 * Forwards a positive-button click to the error dialog listener's onRetry when the listener
 * reference still yields one, then dismisses the dialog even after state was saved.
 */
package app.account.ui

import android.content.DialogInterface
import jp.co.weltalin.yconnect.sso.ErrorDialogFragment

/**
 * エラーダイアログのボタンのリスナーです。
 * @param dialog エラーダイアログ
 */
internal class ErrorDialogPositiveListener(private val dialog: ErrorDialogFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, which: Int) {
        val listener = dialog.listener
        listener.get()?.onRetry(dialog)
        dialog.dismissAllowingStateLoss()
    }
}
