package ads.sdk.view

import android.view.View
import jp.co.weltalin.android.ads.YJIIconOverlayView

class IconOverlayClickListener(private val overlay: YJIIconOverlayView) : View.OnClickListener {
    /**
     * When overlay.callback is null, the click has no effect.
     */
    override fun onClick(v: View?) {
        overlay.callback?.onResult(overlay.type)
    }
}
