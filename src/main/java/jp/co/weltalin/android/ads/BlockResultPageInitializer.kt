/*
 * Supplies the block result page on demand by finding a ConstraintLayout inside the owner view and
 * wrapping it in a BlockResultPageView.
 */
package jp.co.weltalin.android.ads

import androidx.constraintlayout.widget.ConstraintLayout
import jp.co.weltalin.android.ads.feedback.inbanner.BlockResultPageView

class BlockResultPageInitializer(private val owner: YJFeedbackInbannerView) : Function0<BlockResultPageView> {

    override fun invoke(): BlockResultPageView {
        val findViewById: ConstraintLayout = owner.findViewById(2131363200)
        return BlockResultPageView(findViewById, null)
    }
}
