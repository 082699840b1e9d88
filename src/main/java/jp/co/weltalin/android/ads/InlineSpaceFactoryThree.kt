/*
 * Builds a spacer with a fixed width taken from R.dimen.spacing3 and zero height, for horizontal
 * LinearLayout rows in the host view's context.
 */
package jp.co.weltalin.android.ads

import android.widget.LinearLayout
import android.widget.Space
import ads.sdk.view.OverlayIconLayout
import kotlin.jvm.functions.Function0

class InlineSpaceFactoryThree (val host : OverlayIconLayout) : Function0<Space> {
    override fun invoke(): Space {
        return Space(host.context).also {
            it.layoutParams = LinearLayout.LayoutParams(host.resources.getDimension(R.dimen.spacing3).toInt(), 0)
        }
    }
}
