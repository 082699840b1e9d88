package feedback

import android.content.Context
import jp.co.weltalin.android.ads.data.FeedbackData

/**
 * The feedback popup's calls to the feedback API for one ad. Each call blocks until the API has
 * answered, so the popup runs them on a background thread.
 */
class PopupHelper(context: Context, feedbackData: FeedbackData) {

    val feedbackApi = FeedbackApi(context, feedbackData)

    /** The picked enquete answer, sent by sendEnquete. */
    @Volatile
    var answer: Int? = null

    fun loginCheck(callback: LoginCallback) = feedbackApi.requestStatus(callback)

    fun block(callback: BlockCallback) = feedbackApi.requestBlock(callback)

    fun sendEnquete(callback: EnqueteCallback) = feedbackApi.requestEnquete(EnqueteParams(answer), callback)
}
