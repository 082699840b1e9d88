package jp.co.weltalin.android.ads.feedback.inbanner

import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The block-result page of the in-banner feedback view. As in the other pages, the parameters are
 * not val, so neither argument is stored.
 */
class BlockResultPageView(constraintLayout: ConstraintLayout?, listener: Any?) {
    /** How the block ended; a temporary move skips the enquete. */
    enum class State {
        BLOCKED,
        BLOCKED_TEMP_MOVE,
    }
}
