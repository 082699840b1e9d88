/*
 * Handles a tap on an enquete answer. It disables every answer view and both buttons, makes the
 * dialog non-cancelable and shows both progress views. Then, if the item's qn is non-null and the
 * dialog has a listener, it sets the listener activity's enquete state to ANSWER. It then starts a
 * new thread that runs FeedbackSender with the answer index.
 */
package app.feedback.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import jp.co.weltalin.android.ads.data.AdItem
import jp.co.weltalin.android.ads.feedback.popup.YJFeedbackPopupActivity
import jp.co.weltalin.android.ads.feedback.popup.EnqueteDialogFragment
import jp.co.weltalin.android.ads.feedback.popup.EnqueteState
import kotlin.jvm.internal.Ref

class AnswerClickListener(
    val answerViews: Ref.ObjectRef<Array<View>>,
    val submitButton: TextView,
    val cancelButton: TextView,
    val dialog: EnqueteDialogFragment,
    val progressView: View,
    val progressFrame: FrameLayout,
    val item: AdItem
) : View.OnClickListener {

    override fun onClick(view: View) {
        (this.answerViews.element as Array<*>).map { answerView ->
            (answerView as View).isEnabled = false
        }
        this.submitButton.isEnabled = false
        this.cancelButton.isEnabled = false
        this.dialog.isCancelable = false
        this.progressView.visibility = View.VISIBLE
        this.progressFrame.visibility = View.VISIBLE

        // If qn or the listener is null, the controls stay disabled, the progress views stay
        // visible and nothing is sent.
        val answerIndex = this.item.qn
        if (answerIndex != null) {
            val index = answerIndex.toInt()
            val listener = this.dialog.listener
            if (listener != null) {
                val state = EnqueteState.ANSWER
                val activity = (listener as YJFeedbackPopupActivity.EnqueteListener).activity
                activity.enqueteState = state
                // enqueteState is written before start(), so the new thread sees ANSWER. The request runs off
                // the UI thread.
                Thread(FeedbackSender(activity, index)).start()
            }
        }
    }
}
