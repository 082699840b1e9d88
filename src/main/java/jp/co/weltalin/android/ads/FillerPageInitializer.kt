/*
 * Supplies the filler page by wrapping a ConstraintLayout found in the owner view in a
 * ContentLayoutHolder with a null second argument.
 */
package jp.co.weltalin.android.ads

import androidx.constraintlayout.widget.ConstraintLayout
import app.click.ContentLayoutHolder

class FillerPageInitializer(private val owner: YJFeedbackInbannerView) : Function0<ContentLayoutHolder> {

    override fun invoke(): ContentLayoutHolder {
        val constraintLayout: ConstraintLayout = owner.findViewById(2131363216)
        return ContentLayoutHolder(constraintLayout, null)
    }
}
