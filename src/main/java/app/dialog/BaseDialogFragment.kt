/*
 * Shared base for the app's alerts: callers put the title, message and button labels in the
 * arguments bundle under the companion keys, and onCreateDialog builds an AlertDialog with this
 * fragment as its click listener. Subscribers on the default EventBus tell dialogs apart only by
 * the fragment tag carried in ClickEvent. DialogHelper finds dialogs by that same FragmentManager
 * tag to dismiss them or test whether they are on screen.
 */
package app.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import jp.co.weltalin.android.sports.npb.textlive.R
import org.greenrobot.eventbus.EventBus

/**
 * Builds an alert from the argument strings and reports clicks and cancels as events on
 * EventBus, not through callbacks.
 */
abstract class BaseDialogFragment : DialogFragment(), DialogInterface.OnClickListener {

    /**
     * A missing bundle or key yields null; a null button label is how callers leave a button out,
     * as ScheduleApiErrorDialog does for the negative one.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(context, R.style.AlertDialogTheme).run {
            setTitle(arguments?.getString(ARG_TITLE))
            setMessage(arguments?.getString(ARG_MESSAGE))
            setPositiveButton(arguments?.getString(ARG_POSITIVE), this@BaseDialogFragment)
            setNegativeButton(arguments?.getString(ARG_NEGATIVE), this@BaseDialogFragment)
            create()
        }

    override fun onCancel(dialog: DialogInterface) {
        EventBus.getDefault().post(CancelEvent())
    }

    /**
     * Any other button value posts nothing; the base never sets a neutral button.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when(which) {
            // The payload is null here; link dialogs override onClick to carry a URL instead.
            DialogInterface.BUTTON_POSITIVE -> EventBus.getDefault().post(ClickEvent(tag, null))
            DialogInterface.BUTTON_NEGATIVE -> EventBus.getDefault().post(CancelEvent())
        }
    }

    object DialogHelper {

        fun dismissByTag(manager: FragmentManager, tag: String?) {
            // No fragment under the tag does nothing; a fragment found there is assumed to be a
            // DialogFragment.
            manager.findFragmentByTag(tag)?.let { (it as DialogFragment).dismiss() }
        }

        /**
         * True only if the fragment exists, is a DialogFragment and its Dialog has been created
         * and is showing.
         */
        fun isShowingByTag(manager: FragmentManager, tag: String?): Boolean {
            val dialog = manager.findFragmentByTag(tag)
            return (
                (dialog is DialogFragment) &&
                (dialog.dialog?.isShowing == true)
            )
        }

        /**
         * Callers use this to skip showing another error while one of these three is already up.
         */
        fun isAnyErrorDialogShowing(manager: FragmentManager): Boolean =
            isShowingByTag(manager, "GdprErrorDialog") ||
            isShowingByTag(manager, "UpdateForceDialog") ||
            isShowingByTag(manager, "UpdateCloseDialog")
        
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"
        private const val ARG_POSITIVE = "positive"
        private const val ARG_NEGATIVE = "negative"
    }
}
