package jp.co.weltalin.android.ads.feedback.inbanner

import androidx.constraintlayout.widget.ConstraintLayout

import adfetch.AdFetchListener

class InBannerController(
        parent: ConstraintLayout?,
        listener: AdFetchListener
) {
    /**
     * parent and listener are plain constructor parameters, so this class keeps neither.
     */
    enum class InBannerType {
        STATUS,
        COMMON
    }
}
