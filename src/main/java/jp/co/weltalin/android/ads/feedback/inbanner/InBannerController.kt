/*
 * Declares the InBannerType enum, which tells STATUS and COMMON in-banner kinds apart.
 */
package jp.co.weltalin.android.ads.feedback.inbanner

import androidx.constraintlayout.widget.ConstraintLayout

import app.ads.AdListener

class InBannerController(
        parent: ConstraintLayout?,
        listener: AdListener?
) {
    enum class InBannerType {
        STATUS,
        COMMON
    }
}
