package app.feedback.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import jp.co.weltalin.android.ads.feedback.popup.YJFeedbackPopupActivity
import jp.co.weltalin.android.ads.feedback.popup.BlockDialogFragment
import jp.co.weltalin.android.ads.feedback.popup.BlockState

class OpinionClickListener(
    val firstButton: TextView,
    val buttonLayout: LinearLayout,
    val secondButton: TextView,
    val thirdButton: TextView,
    val popup: BlockDialogFragment,
    val progressView: View,
    val overlay: FrameLayout
) : View.OnClickListener {

    override fun onClick(view: View) {
        // This uses the same lock and progress display as the hide path, but showCurrentPopup() runs here on the
        // click thread instead of a new Thread.
        this.firstButton.isEnabled = false
        this.buttonLayout.isEnabled = false
        this.secondButton.isEnabled = false
        this.thirdButton.isEnabled = false
        this.popup.isCancelable = false
        this.progressView.visibility = View.VISIBLE
        this.overlay.visibility = View.VISIBLE

        // If listener is null, the controls stay disabled and nothing else happens.
        val listener = this.popup.listener
        if (listener != null) {
            val state = BlockState.OPINION
            val activity = (listener as YJFeedbackPopupActivity.BlockListener).activity
            activity.blockState = state
            activity.showCurrentPopup()
        }
    }
}
