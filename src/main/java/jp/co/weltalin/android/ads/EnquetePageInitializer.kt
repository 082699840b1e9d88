/*
 * Builds the enquete page from a ConstraintLayout in the owner view and the owner's feedbackData,
 * which must already be assigned.
 */
package jp.co.weltalin.android.ads

import androidx.constraintlayout.widget.ConstraintLayout
import jp.co.weltalin.android.ads.feedback.inbanner.EnquetePageView

class EnquetePageInitializer(private val owner: YJFeedbackInbannerView) : Function0<EnquetePageView> {

    override fun invoke(): EnquetePageView {
        val findViewById: ConstraintLayout = owner.findViewById(2131363210)
        return EnquetePageView(findViewById, owner.feedbackData)
    }
}
