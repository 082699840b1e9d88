package app.feedback.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.work.impl.background.systemalarm.c_2
import jp.co.weltalin.android.ads.feedback.popup.YJFeedbackPopupActivity
import jp.co.weltalin.android.ads.feedback.popup.a_2
import jp.co.weltalin.android.ads.feedback.popup.d

class FeedbackHideClickListener(
    val firstButton: TextView,
    val buttonLayout: LinearLayout,
    val secondButton: TextView,
    val thirdButton: TextView,
    val popup: a_2,
    val progressView: View,
    val overlay: FrameLayout
) : View.OnClickListener {

    override fun onClick(view: View) {
        // All buttons and cancel are locked first, so no second choice can be made while the hide
        // work runs.
        this.firstButton.isEnabled = false
        this.buttonLayout.isEnabled = false
        this.secondButton.isEnabled = false
        this.thirdButton.isEnabled = false
        this.popup.isCancelable = false
        this.progressView.visibility = View.VISIBLE
        this.overlay.visibility = View.VISIBLE

        val listener = this.popup.c
        if (listener != null) {
            val state = d.HIDDEN
            // the listener's enclosing activity
            val activity = (listener as YJFeedbackPopupActivity.b).`this$0`
            activity.b = state
            // b is written before start(), so the new thread sees HIDDEN. The work runs off the UI
            // thread.
            Thread(c_2(activity, 1)).start()
        }
    }
}
