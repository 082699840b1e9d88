/*
 * Click listener that ignores every click; the overlay it holds is never read.
 */
package ads.sdk.view

import android.view.View
import jp.co.weltalin.android.ads.YJIIconOverlayView

class IconOverlayNoopClickListener(private val overlay: YJIIconOverlayView) : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
