/*
 * Builds the block feedback popup as an AlertDialog from a light or dark layout chosen through
 * PopupResources. It then looks up the popup's parts by id and wires click listeners that receive
 * those views and this fragment. onStart drops the window background, optionally pins the window
 * to the bottom and sizes its width, and onConfigurationChanged repeats the sizing. Cancelling
 * goes back to the hosting activity through the listener, which must be a
 * YJFeedbackPopupActivity.BlockListener.
 */
package jp.co.weltalin.android.ads.feedback.popup

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import app.feedback.ui.FeedbackHideClickListener
import app.feedback.ui.OpinionClickListener
import app.feedback.ui.SettingClickListener
import app.feedback.ui.CancelClickListener
import app.feedback.ui.BlockDialogListener
import jp.co.weltalin.android.ads.R

class BlockDialogFragment(
        val darkMode: Boolean = false,
        val bottomAligned: Boolean = false,
        val listener: BlockDialogListener? = null
) : DialogFragment() {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A fragment restored from saved state dismisses itself at once, but a dialog is still
        // built below because onCreateDialog must return one. An instance recreated by the system
        // gets all-default constructor values, so its listener is null.
        savedInstanceState?.also {
            dismiss()
        }
        val activity = activity
        var dialog: AlertDialog? = null
        if (activity != null) {
            val builder = AlertDialog.Builder(activity)
            // Every part id below is chosen with the same darkMode flag as this layout, so the
            // lookups match the inflated theme.
            val inflater = View.inflate(context, PopupResources.getLayoutId(PopupResources.LayoutType.BLOCK, darkMode), null)

            builder.setView(inflater)

            val overlay = inflater.findViewById<View>(PopupResources.getPopupPartId(PopupResources.PopupPart.OVERLAY, darkMode))
            val loading = inflater.findViewById<FrameLayout>(PopupResources.getPopupPartId(PopupResources.PopupPart.LOADING, darkMode))
            val hiddenView = inflater.findViewById<TextView>(PopupResources.getPopupPartId(PopupResources.PopupPart.HIDDEN_VIEW, darkMode))
            val opinionView = inflater.findViewById<LinearLayout>(PopupResources.getPopupPartId(PopupResources.PopupPart.OPINION_VIEW, darkMode))
            val settingText = inflater.findViewById<TextView>(PopupResources.getPopupPartId(PopupResources.PopupPart.SETTING_TEXT, darkMode))
            val cancel = inflater.findViewById<TextView>(PopupResources.getPopupPartId(PopupResources.PopupPart.CANCEL, darkMode))

            // The spinner is created in code and tinted gray whatever the theme, then placed
            // inside the loading container.
            val progressBar = ProgressBar(context)
            progressBar.indeterminateTintList = ColorStateList.valueOf(Color.GRAY)
            loading.addView(progressBar)

            // リスナをセットする
            hiddenView.setOnClickListener(FeedbackHideClickListener(hiddenView, opinionView, settingText, cancel, this, overlay, loading))
            // All four listeners share the same views and this fragment; only the hide and opinion
            // listeners also get overlay and loading.
            opinionView.setOnClickListener(OpinionClickListener(hiddenView, opinionView, settingText, cancel, this, overlay, loading))
            settingText.setOnClickListener(SettingClickListener(hiddenView, opinionView, settingText, cancel, this))
            cancel.setOnClickListener(CancelClickListener(hiddenView, opinionView, settingText, cancel, this))

            dialog = builder.create()
        }
        // Without an attached activity no dialog is built and this throws IllegalStateException.
        return dialog ?: throw IllegalStateException("Activity cannot be null")
    }

    override fun onCancel(dialog: DialogInterface) {
        // With no listener, as after a restore, cancelling does nothing here. blockState is set
        // before showCurrentPopup so that call already sees CANCEL.
        listener?.also {
            val activity = (it as YJFeedbackPopupActivity.BlockListener).activity
            activity.blockState = BlockState.CANCEL
            activity.showCurrentPopup()
        }
    }

    override fun onStart() {
        super.onStart()
        if (bottomAligned) {
            // Window changes are made after super.onStart, which shows the dialog, so the window
            // and its layout exist by then.
            dialog?.window?.setGravity(Gravity.BOTTOM)
        }
        dialog?.window?.also {
            // 背景を消す
            it.setBackgroundDrawable(null)
        }
        // Sizing runs on every start, after the background has been removed.
        resizeDialog()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Recomputes the width from the new display metrics, for example after a rotation.
        resizeDialog()
    }

    /**
     * The width is the screen width minus the margin on both sides, capped at the max-width
     * dimension and truncated to Int; the height wraps the content. For example, a 1080 px screen
     * with a 48 px margin gives 984, which a 900 px maximum caps to 900.
     */
    private fun resizeDialog() {
        // センターポップアップのダイアログのWindowは幅値を指定すればよい
        val width =  resources.displayMetrics.widthPixels - resources.getDimension(R.dimen.in_feed_banner_block_margin) * 2
        val resizeWidth = (if (width > resources.getDimension(R.dimen.in_feed_banner_block_max_width)) resources.getDimension(R.dimen.in_feed_banner_block_max_width) else  width).toInt()
        dialog?.window?.setLayout(resizeWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
