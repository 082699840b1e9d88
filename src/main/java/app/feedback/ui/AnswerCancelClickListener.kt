package app.feedback.ui

import android.view.View
import android.widget.TextView
import jp.co.weltalin.android.ads.feedback.popup.YJFeedbackPopupActivity
import jp.co.weltalin.android.ads.feedback.popup.EnqueteDialogFragment
import jp.co.weltalin.android.ads.feedback.popup.EnqueteState
import kotlin.jvm.internal.Ref

class AnswerCancelClickListener(
    val answerViews: Ref.ObjectRef<Array<View>>,
    val submitButton: TextView,
    val cancelButton: TextView,
    val dialog: EnqueteDialogFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        (this.answerViews.element as Array<*>).map { answerView ->
            (answerView as View).isEnabled = false
        }
        // Unlike the answer path, the dialog stays cancelable and no progress view is shown. showCurrentPopup()
        // runs on the click thread.
        this.submitButton.isEnabled = false
        this.cancelButton.isEnabled = false

        val listener = this.dialog.listener
        if (listener != null) {
            val state = EnqueteState.CANCEL
            // Throws ClassCastException if listener is not a YJFeedbackPopupActivity.EnqueteListener.
            val activity = (listener as YJFeedbackPopupActivity.EnqueteListener).activity
            activity.enqueteState = state
            activity.showCurrentPopup()
        }
    }
}
