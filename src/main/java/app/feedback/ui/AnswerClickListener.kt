package app.feedback.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import jp.co.weltalin.android.ads.data.d
import jp.co.weltalin.android.ads.feedback.popup.YJFeedbackPopupActivity
import jp.co.weltalin.android.ads.feedback.popup.b_2
import jp.co.weltalin.android.ads.feedback.popup.g_2
import kotlin.jvm.internal.c0_2

class AnswerClickListener(
    val answerViews: c0_2,
    val submitButton: TextView,
    val cancelButton: TextView,
    val dialog: b_2,
    val progressView: View,
    val progressFrame: FrameLayout,
    val item: d
) : View.OnClickListener {

    override fun onClick(view: View) {
        (this.answerViews.a as Array<*>).map { answerView ->
            (answerView as View).isEnabled = false
        }
        // Together with every answer view disabled above, this locks all controls so a second
        // answer cannot be submitted.
        this.submitButton.isEnabled = false
        this.cancelButton.isEnabled = false
        this.dialog.isCancelable = false
        this.progressView.visibility = View.VISIBLE
        this.progressFrame.visibility = View.VISIBLE

        val answerIndex = this.item.a()
        // With no index, nothing is sent and the controls remain disabled.
        if (answerIndex != null) {
            val index = answerIndex.toInt()
            val listener = this.dialog.e
            if (listener != null) {
                val state = g_2.ANSWER
                val activity = (listener as YJFeedbackPopupActivity.c).`this$0`
                activity.c = state
                // c is written before start(), so the new thread sees ANSWER. The request runs off
                // the UI thread.
                Thread(FeedbackSender(activity, index)).start()
            }
        }
    }
}
