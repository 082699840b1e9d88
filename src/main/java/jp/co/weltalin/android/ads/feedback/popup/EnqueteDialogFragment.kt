/*
 * Builds the questionnaire popup, an AlertDialog whose layout, parts, answer rows and row
 * backgrounds all come from PopupResources in light or dark form. One answer row is inflated for
 * each AdItem in enquete, shows that item's text and gets a click listener bound to the item. All
 * answer views are gathered into one shared reference, which the answer, setting and cancel
 * listeners read. onStart drops the window background, optionally moves the window to the bottom
 * and sizes its width. Cancelling hands CANCEL to the hosting activity through a listener that
 * must be a YJFeedbackPopupActivity.EnqueteListener.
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

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment

import jp.co.weltalin.android.ads.data.AdItem

import kotlin.jvm.internal.Ref

import app.feedback.ui.AnswerSettingClickListener
import app.feedback.ui.AnswerCancelClickListener
import app.feedback.ui.EnqueteDialogListener
import app.feedback.ui.AnswerClickListener
import jp.co.weltalin.android.ads.R

class EnqueteDialogFragment(
        val enquete: List<AdItem> = listOf(),
        val loggedIn: Boolean = false,
        val darkMode: Boolean = false,
        val bottomAligned: Boolean = false,
        val listener: EnqueteDialogListener? = null
) : DialogFragment() {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A restored fragment dismisses itself at once, but a dialog is still built because one
        // must be returned; after recreation the constructor values are back to their defaults,
        // with an empty enquete and a null listener.
        savedInstanceState?.also {
            dismiss()
        }
        val activity = activity
        var dialog: AlertDialog? = null
        if (activity != null) {
            val builder = AlertDialog.Builder(activity)
            val inflater = View.inflate(context, PopupResources.getLayoutId(PopupResources.LayoutType.ENQUETE, darkMode), null)

            builder.setView(inflater)

            val overlay = inflater.findViewById<View>(PopupResources.getEnquetePartId(PopupResources.EnquetePart.OVERLAY, darkMode))
            val loading = inflater.findViewById<FrameLayout>(PopupResources.getEnquetePartId(PopupResources.EnquetePart.LOADING, darkMode))
            val nonLoginText = inflater.findViewById<TextView>(PopupResources.getEnquetePartId(PopupResources.EnquetePart.NONLOGIN_TEXT, darkMode))
            val items = inflater.findViewById<LinearLayout>(PopupResources.getEnquetePartId(PopupResources.EnquetePart.ITEMS, darkMode))
            val settingText = inflater.findViewById<TextView>(PopupResources.getEnquetePartId(PopupResources.EnquetePart.SETTING_TEXT, darkMode))
            val cancel = inflater.findViewById<TextView>(PopupResources.getEnquetePartId(PopupResources.EnquetePart.CANCEL, darkMode))
            // 回答ビューの一覧はリスナと共有し、後から追加された回答も見えるようにする
            val answerTexts: Ref.ObjectRef<Array<View>> = Ref.ObjectRef()

            // plus returns a new array on each pass, so listeners hold the ObjectRef rather than
            // an array. The first AnswerClickListener is built while the array is still empty, yet
            // at click time it reads every row, for example three rows for three answers. Starting
            // with an empty array keeps element non-null and leaves it empty when enquete has no
            // items.
            answerTexts.element = arrayOf()

            // The spinner is tinted gray in both themes and placed in the loading container.
            val progressBar = ProgressBar(context)
            progressBar.indeterminateTintList = ColorStateList.valueOf(Color.GRAY)
            loading.addView(progressBar)

            // 非ログインテキストの表示制御
            if (loggedIn) {
                // When loggedIn is true the text is set to GONE, so it takes no space in the
                // layout.
                nonLoginText.visibility = View.GONE
            }

            // リスナをセットする
            for ((i, e) in enquete.withIndex()) {
                // A fresh row layout is inflated for each item and is added to the items container
                // only at the end of the pass.
                val answer = View.inflate(context, PopupResources.getLayoutId(PopupResources.LayoutType.ENQUETE_ANSWER, darkMode), null)

                val answerPart = PopupResources.AnswerPart.ANSWER_VIEW
                // AnswerPart has a single value, so each when only picks the dark or the light
                // answer-view id.
                val answerViewId = if (darkMode) {
                    when (answerPart) {
                        PopupResources.AnswerPart.ANSWER_VIEW -> R.id.yjfeedback_in_feed_banner_enquete_answer_dark
                    }
                } else {
                    when (answerPart) {
                        PopupResources.AnswerPart.ANSWER_VIEW -> R.id.yjfeedback_in_feed_banner_enquete_answer
                    }
                }
                val answerText = answer.findViewById<TextView>(answerViewId)
                // Branches are tried in order, so with a single answer i = 0 matches first and
                // that row gets only the top background. With three answers, rows 0, 1 and 2 get
                // the top, middle and bottom backgrounds.
                when (i) {
                    0 -> answerText.background = ResourcesCompat.getDrawable(resources, PopupResources.getBackgroundId(PopupResources.BackgroundType.ENQUETE_ANSWER_TOP, darkMode), null)
                    enquete.size - 1 -> answerText.background = ResourcesCompat.getDrawable(resources, PopupResources.getBackgroundId(PopupResources.BackgroundType.ENQUETE_ANSWER_BOTTOM, darkMode), null)
                    else -> answerText.background = ResourcesCompat.getDrawable(resources, PopupResources.getBackgroundId(PopupResources.BackgroundType.ENQUETE_ANSWER, darkMode), null)
                }
                answerText.text = e.text

                // Each listener gets its own AdItem e, together with the shared answerTexts, the
                // views and this fragment.
                answerText.setOnClickListener(AnswerClickListener(answerTexts, settingText, cancel, this, overlay, loading, e))

                // The row is appended after its own listener is created; that listener still sees
                // it through the shared reference.
                answerTexts.element = answerTexts.element.plus(answerText)

                items.addView(answer)
            }

            // Setting and cancel are wired once, after the loop, so they are bound to the same
            // reference that now holds every row.
            settingText.setOnClickListener(AnswerSettingClickListener(answerTexts, settingText, cancel, this))
            cancel.setOnClickListener(AnswerCancelClickListener(answerTexts, settingText, cancel, this))

            dialog = builder.create()
        }
        // Without an attached activity no dialog is built and this throws IllegalStateException.
        return dialog ?: throw IllegalStateException("Activity cannot be null")
    }

    override fun onCancel(dialog: DialogInterface) {
        // With no listener nothing happens. enqueteState is set before showCurrentPopup so that
        // call already sees CANCEL.
        listener?.also {
            val activity = (it as YJFeedbackPopupActivity.EnqueteListener).activity
            activity.enqueteState = EnqueteState.CANCEL
            activity.showCurrentPopup()
        }
    }

    override fun onStart() {
        super.onStart()
        if (bottomAligned) {
            // Window changes come after super.onStart, which shows the dialog.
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
        // Recomputes the width from the new display metrics, for example after a rotation.
        resizeDialog()
    }

    /**
     * The width is the screen width minus twice the margin, capped at the max-width dimension; the
     * height wraps the content. For example, a 720 px screen with a 32 px margin gives 656, which
     * stays below an 800 px maximum.
     */
    private fun resizeDialog() {
        // センターポップアップのダイアログのWindowは幅値を指定すればよい
        val width =  resources.displayMetrics.widthPixels - resources.getDimension(R.dimen.in_feed_banner_block_margin) * 2
        val resizeWidth = (if (width > resources.getDimension(R.dimen.in_feed_banner_block_max_width)) resources.getDimension(R.dimen.in_feed_banner_block_max_width) else  width).toInt()
        dialog?.window?.setLayout(resizeWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
