/*
 * Builds the error popup as an AlertDialog from a light or dark layout and can fill its
 * description with the generic error string. The cancel text is wired to a DispatchClickListener
 * that holds this fragment. onStart drops the window background, optionally moves the window to
 * the bottom and sizes its width. Cancelling finishes the hosting activity through a listener that
 * must be a YJFeedbackPopupActivity.ErrorListener.
 */
package jp.co.weltalin.android.ads.feedback.popup

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import app.feedback.ui.ErrorDialogListener
import jp.co.weltalin.android.ads.R

import clicklisteners.DispatchClickListener

class ErrorDialogFragment2(
        val darkMode: Boolean = false,
        val showDescription: Boolean = false,
        val bottomAligned: Boolean = false,
        val listener: ErrorDialogListener? = null
) : DialogFragment() {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A restored fragment dismisses itself at once, but a dialog is still built because
        // onCreateDialog must return one.
        savedInstanceState?.also {
            dismiss()
        }
        val activity = activity
        var dialog: AlertDialog? = null
        if (activity != null) {
            val builder = AlertDialog.Builder(activity)
            val inflater = View.inflate(context, PopupResources.getLayoutId(PopupResources.LayoutType.ERROR, darkMode), null)

            builder.setView(inflater)

            val cancel = inflater.findViewById<TextView>(PopupResources.getErrorPartId(PopupResources.ErrorPart.CANCEL, darkMode))

            // When showDescription is false the description view is never looked up, so it keeps
            // whatever text the layout gives it.
            if (showDescription) {
                val description = inflater.findViewById<TextView>(PopupResources.getErrorPartId(PopupResources.ErrorPart.DESCRIPTION, darkMode))
                description.text = resources.getString(R.string.fb_generic_error)
            }

            cancel.setOnClickListener(DispatchClickListener(this, 1))

            dialog = builder.create()
        }
        // Without an attached activity no dialog is built and this throws IllegalStateException.
        return dialog ?: throw IllegalStateException("Activity cannot be null")
    }

    override fun onCancel(dialog: DialogInterface) {
        // Unlike the other popups, cancelling here finishes the activity instead of showing
        // another popup; with no listener nothing happens.
        listener?.also {
            val activity = (it as YJFeedbackPopupActivity.ErrorListener).activity
            activity.finish()
        }
    }

    override fun onStart() {
        super.onStart()
        // Window changes come after super.onStart, which shows the dialog.
        if (bottomAligned) {
            dialog?.window?.setGravity(Gravity.BOTTOM)
        }
        dialog?.window?.also {
            // 背景を消す
            it.setBackgroundDrawable(null)
        }
        resizeDialog()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        resizeDialog()
    }

    /**
     * The width is the screen width minus twice the margin, capped at the max-width dimension and
     * truncated to Int; the height wraps the content.
     */
    private fun resizeDialog() {
        // センターポップアップのダイアログのWindowは幅値を指定すればよい
        val width =  resources.displayMetrics.widthPixels - resources.getDimension(R.dimen.in_feed_banner_block_margin) * 2
        val resizeWidth = (if (width > resources.getDimension(R.dimen.in_feed_banner_block_max_width)) resources.getDimension(R.dimen.in_feed_banner_block_max_width) else  width).toInt()
        dialog?.window?.setLayout(resizeWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
