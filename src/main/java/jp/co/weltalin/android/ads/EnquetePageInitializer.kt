package jp.co.weltalin.android.ads

import androidx.constraintlayout.widget.ConstraintLayout
import jp.co.weltalin.android.ads.feedback.inbanner.InBannerConstants

class EnquetePageInitializer(private val owner: YJFeedbackInbannerView) : Function0<InBannerConstants> {

    override fun invoke(): InBannerConstants {
        // Runs on first enquetePage access; needs this view present and feedbackData already
        // assigned.
        val findViewById: ConstraintLayout = owner.findViewById(2131363210)
        return InBannerConstants(findViewById, owner.feedbackData)
    }
}
