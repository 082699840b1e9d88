/*
 * Builds the block page holder on demand by finding a ConstraintLayout inside the owner view and
 * wrapping it.
 */
package jp.co.weltalin.android.ads

import androidx.constraintlayout.widget.ConstraintLayout
import app.click.AdLayoutHolder

class BlockPageInitializer(private val owner: YJFeedbackInbannerView) : Function0<AdLayoutHolder> {

    override fun invoke(): AdLayoutHolder {
        val constraintLayout: ConstraintLayout = owner.findViewById(2131363203)
        return AdLayoutHolder(constraintLayout, null)
    }
}
