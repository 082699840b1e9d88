/*
 * Creates the enquete thanks page on demand; unlike the other page initializers, it passes only
 * the ConstraintLayout found in the owner view.
 */
package jp.co.weltalin.android.ads

import androidx.constraintlayout.widget.ConstraintLayout
import jp.co.weltalin.android.ads.feedback.inbanner.EnqueteThanksPageView

class EnqueteThanksPageInitializer(private val owner: YJFeedbackInbannerView) : Function0<EnqueteThanksPageView> {

    override fun invoke(): EnqueteThanksPageView {
        val constraintLayout: ConstraintLayout = owner.findViewById(2131363208)
        return EnqueteThanksPageView(constraintLayout)
    }
}
