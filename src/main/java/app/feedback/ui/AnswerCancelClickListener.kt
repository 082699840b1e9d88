package app.feedback.ui

import android.view.View
import android.widget.TextView
import jp.co.weltalin.android.ads.feedback.popup.YJFeedbackPopupActivity
import jp.co.weltalin.android.ads.feedback.popup.b_2
import jp.co.weltalin.android.ads.feedback.popup.g_2
import kotlin.jvm.internal.c0_2

class AnswerCancelClickListener(
    val answerViews: c0_2,
    val submitButton: TextView,
    val cancelButton: TextView,
    val dialog: b_2
) : View.OnClickListener {

    override fun onClick(view: View) {
        (this.answerViews.a as Array<*>).map { answerView ->
            (answerView as View).isEnabled = false
        }
        // Unlike the answer path, the dialog stays cancelable and no progress view is shown. Z()
        // runs on the click thread.
        this.submitButton.isEnabled = false
        this.cancelButton.isEnabled = false

        val listener = this.dialog.e
        if (listener != null) {
            val state = g_2.CANCEL
            // Throws ClassCastException if e is not a YJFeedbackPopupActivity.c.
            val activity = (listener as YJFeedbackPopupActivity.c).`this$0`
            activity.c = state
            activity.Z()
        }
    }
}
