/*
 * Runs one of two deferred actions on a target cast from Any. Kind 0 shows the feedback activity's
 * current popup. Any other kind issues a cookie for an account switch and posts loading, then
 * success or the caught exception, to the view model's result.
 */
package app.feedback.ui

import app.account.ui.BackgroundViewModel
import app.account.ui.CookieIssuer
import jp.co.weltalin.android.ads.feedback.popup.YJFeedbackPopupActivity
import util.postError
import util.postLoading
import util.postSuccess

/**
 * Runnable that runs one of two actions chosen by [kind].
 */
class AdLoadRunnable(
    val target: kotlin.Any,
    val kind : kotlin.Int) : Runnable {

    override fun run() {
        when (this.kind) {
            0 -> (target as YJFeedbackPopupActivity).showCurrentPopup()
            else -> {
                val vm = this.target as BackgroundViewModel
                val liveData = vm.result
                liveData.postLoading()
                try {
                    // A failure here skips postSuccess, so each run posts either success or an
                    // error.
                    CookieIssuer.issueForSwitchAccount(vm.getApplication())
                    liveData.postSuccess(Unit)
                } catch (e: Exception) {
                    liveData.postError(e)
                }
            }
        }
    }
}
