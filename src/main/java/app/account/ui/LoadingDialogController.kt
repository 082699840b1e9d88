/*
 * Shows a progress dialog fragment under dialogTag in the given activity and dismisses it;
 * showLoading first dismisses the dialog it showed before, so repeated calls replace rather than
 * stack dialogs.
 */
package app.account.ui

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

class LoadingDialogController(
        val activity: FragmentActivity,
        val dialogTag: String?) {
    var dialog: ProgressDialogFragment? = null
    fun showLoading() {
        dialog?.dismissAllowingStateLoss()
        dialog = ProgressDialogFragment().apply {
            val arguments: Bundle = Bundle().apply {
                putString("Message", "読み込み中...")
            }
            setArguments(arguments)
        }
        val manager: FragmentManager = activity.supportFragmentManager
        val transaction: FragmentTransaction = manager.beginTransaction()
        transaction.add(dialog!!, dialogTag)
        // State-loss commits let this run even after the activity saved its state.
        transaction.commitAllowingStateLoss()
    }

    fun dismissLoading() {
        dialog?.dismissAllowingStateLoss()
    }
}
