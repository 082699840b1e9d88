/*
 * Handles the hide tap in the block popup. It disables every button, makes the popup
 * non-cancelable and shows the progress view and overlay. If a listener exists, it sets the
 * activity's block state to HIDDEN and starts a thread that calls popupHelper.block with the
 * activity's opt-out result listener.
 */
package app.feedback.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import jp.co.weltalin.android.ads.feedback.popup.YJFeedbackPopupActivity
import jp.co.weltalin.android.ads.feedback.popup.BlockDialogFragment
import jp.co.weltalin.android.ads.feedback.popup.BlockState

class FeedbackHideClickListener(
    val firstButton: TextView,
    val buttonLayout: LinearLayout,
    val secondButton: TextView,
    val thirdButton: TextView,
    val popup: BlockDialogFragment,
    val progressView: View,
    val overlay: FrameLayout
) : View.OnClickListener {

    override fun onClick(view: View) {
        this.firstButton.isEnabled = false
        this.buttonLayout.isEnabled = false
        this.secondButton.isEnabled = false
        this.thirdButton.isEnabled = false
        this.popup.isCancelable = false
        this.progressView.visibility = View.VISIBLE
        this.overlay.visibility = View.VISIBLE

        // If the listener is null, the popup stays locked and non-cancelable with progress
        // showing, and no block call is made.
        val listener = this.popup.listener
        if (listener != null) {
            val state = BlockState.HIDDEN
            // the listener's enclosing activity
            val activity = (listener as YJFeedbackPopupActivity.BlockListener).activity
            activity.blockState = state
            // blockState is written before start(), so the new thread sees HIDDEN. The work runs off the UI
            // thread.
            Thread { activity.popupHelper.block(activity.optOutResultListener) }.start()
        }
    }
}
