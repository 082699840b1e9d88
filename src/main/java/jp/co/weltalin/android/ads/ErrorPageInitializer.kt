/*
 * Supplies the error page as an InBannerController built from a ConstraintLayout found in the
 * owner view, with a null second argument.
 */
package jp.co.weltalin.android.ads

import androidx.constraintlayout.widget.ConstraintLayout
import jp.co.weltalin.android.ads.feedback.inbanner.InBannerController

class ErrorPageInitializer(private val owner: YJFeedbackInbannerView) : Function0<InBannerController> {

    override fun invoke(): InBannerController {
        val constraintLayout: ConstraintLayout = owner.findViewById(2131363213)
        return InBannerController(constraintLayout, null)
    }
}
