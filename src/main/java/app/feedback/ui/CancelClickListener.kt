/*
 * Handles the cancel tap in the block popup. It disables the three buttons and the button layout.
 * If the popup has a listener, it sets the activity's block state to CANCEL and calls
 * showCurrentPopup() on the click thread. Unlike the hide path, the popup stays cancelable and no
 * progress is shown.
 */
package app.feedback.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import jp.co.weltalin.android.ads.feedback.popup.YJFeedbackPopupActivity
import jp.co.weltalin.android.ads.feedback.popup.BlockDialogFragment
import jp.co.weltalin.android.ads.feedback.popup.BlockState

class CancelClickListener(
        val firstButton: TextView,
        val buttonLayout: LinearLayout,
        val secondButton: TextView,
        val thirdButton: TextView,
        val popup: BlockDialogFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        this.firstButton.isEnabled = false
        this.buttonLayout.isEnabled = false
        this.secondButton.isEnabled = false
        this.thirdButton.isEnabled = false

        // With no listener the buttons stay disabled and nothing else happens.
        val listener = this.popup.listener
        if (listener != null) {
            val state = BlockState.CANCEL
            // Throws ClassCastException if listener is not a YJFeedbackPopupActivity.BlockListener.
            val activity = (listener as YJFeedbackPopupActivity.BlockListener).activity
            activity.blockState = state
            activity.showCurrentPopup()
        }
    }
}
