/*
 * Non-cancelable error alert plus a launcher that shows it only when no other listed error dialog
 * is visible.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import jp.co.weltalin.android.sports.npb.textlive.R

class ScheduleApiErrorDialog : BaseDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        return super.onCreateDialog(savedInstanceState)
    }

    object Launcher {

        fun showScheduleApiError(context: Context, manager: FragmentManager) {
            // The tag tested here must equal the tag given to showNow, or repeated calls would
            // stack duplicate alerts.
            if (
                !BaseDialogFragment.DialogHelper.isAnyErrorDialogShowing(manager) &&
                !BaseDialogFragment.DialogHelper.isShowingByTag(manager, "TopApiErrorDialog") &&
                !BaseDialogFragment.DialogHelper.isShowingByTag(manager, "ScheduleApiErrorDialog")
            ) {
                val bundle = Bundle().apply {
                    // These literal keys must match the base class's private argument constants.
                    putString("title", context.getString(R.string.app_name))
                    putString("message", context.getString(R.string.alert_schedule_api_error_message))
                    putString("positive", context.getString(R.string.ok))
                    // A null negative label leaves only the OK button.
                    putString("negative", null)
                }
                ScheduleApiErrorDialog().apply {
                    arguments = bundle
                    // showNow runs the transaction immediately instead of queueing it.
                    showNow(manager, "ScheduleApiErrorDialog")
                }
            }
        }

    }
}
