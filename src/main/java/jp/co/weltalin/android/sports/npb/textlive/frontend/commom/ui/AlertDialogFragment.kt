/*
 * Creates a dialog whose four texts travel in the fragment arguments, so the same values are read
 * back when the fragment is recreated. The factory and onCreateDialog must use the same key
 * strings, and a missing value reaches the builder as null. This fragment is the one click
 * listener for both buttons.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.commom.ui

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import jp.co.weltalin.android.sports.npb.textlive.R
import events.AlertNegativeEvent
import events.AlertPositiveEvent

/**
 * Title, message and button labels come from arguments. Button clicks and cancel are posted as
 * events through EventBus.getDefault().post.
 */
class AlertDialogFragment : DialogFragment(), DialogInterface.OnClickListener {
    object AlertDialogFactory {
        fun newInstance(title: String?, message: String?, positive: String?, negative: String?): AlertDialogFragment {
            val args = Bundle()
            args.putString("title", title)
            args.putString("message", message)
            args.putString("positive", positive)
            args.putString("negative", negative)
            val f = AlertDialogFragment()
            f.arguments = args
            return f
        }
    }

    /**
     * Cancelling, for example with the back key, posts the same event as the negative button, so
     * subscribers cannot tell the two apart.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        org.greenrobot.eventbus.EventBus.getDefault().post(AlertNegativeEvent())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder: AlertDialog.Builder = AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle)
        builder.setTitle(arguments?.getString("title"))
        builder.setMessage(arguments?.getString("message"))
        builder.setPositiveButton(arguments?.getString("positive"), this)
        builder.setNegativeButton(arguments?.getString("negative"), this)
        return builder.create()

    }

    /**
     * Any other button id posts nothing; no neutral button is set here.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> org.greenrobot.eventbus.EventBus.getDefault().post(AlertPositiveEvent())
            DialogInterface.BUTTON_NEGATIVE -> org.greenrobot.eventbus.EventBus.getDefault().post(AlertNegativeEvent())
        }
    }
}
