/*
 * Runs one of two deferred actions on a target cast from Any. Kind 0 shows the feedback activity's
 * current popup. Any other kind finishes measurement on the news fragment's ad view, recycles it
 * and clears the reference.
 */
package app.feedback.ui

import jp.co.weltalin.android.ads.feedback.popup.YJFeedbackPopupActivity
import jp.co.weltalin.android.sports.npb.textlive.frontend.top.NewsFragment

/**
 * Runnable that runs one of two actions chosen by [kind].
 */
class NewsCleanupRunnable(
    val target: Any,
    val kind: Int
) : Runnable {

    override fun run() {
        when (this.kind) {
            0 -> (target as YJFeedbackPopupActivity).showCurrentPopup()
            else -> {
                val fragment = this.target as NewsFragment
                val adView = fragment.adView
                if (adView != null) {
                    adView.finishMeasurement()
                    adView.recycleCurrentView()
                    fragment.adView = null
                }
            }
        }
    }
}
