/*
 * Wraps the answer index in EnqueteParams and requests the enquete through the activity helper's
 * feedback API, passing the activity's enqueteResultListener.
 */
package app.feedback.ui

import feedback.EnqueteParams
import jp.co.weltalin.android.ads.feedback.popup.YJFeedbackPopupActivity

class FeedbackSender(
    val activity: YJFeedbackPopupActivity, val answerIndex: kotlin.Int
) : Runnable {
    override fun run() {
        val params = EnqueteParams(answerIndex)
        val apiClient = this.activity.popupHelper.feedbackApi
        apiClient.requestEnquete(params, this.activity.enqueteResultListener)
    }
}
