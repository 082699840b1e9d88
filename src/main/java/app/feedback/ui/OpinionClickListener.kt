package app.feedback.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import jp.co.weltalin.android.ads.feedback.popup.YJFeedbackPopupActivity
import jp.co.weltalin.android.ads.feedback.popup.a_2
import jp.co.weltalin.android.ads.feedback.popup.d

class OpinionClickListener(
    val firstButton: TextView,
    val buttonLayout: LinearLayout,
    val secondButton: TextView,
    val thirdButton: TextView,
    val popup: a_2,
    val progressView: View,
    val overlay: FrameLayout
) : View.OnClickListener {

    override fun onClick(view: View) {
        // This uses the same lock and progress display as the hide path, but Z() runs here on the
        // click thread instead of a new Thread.
        this.firstButton.isEnabled = false
        this.buttonLayout.isEnabled = false
        this.secondButton.isEnabled = false
        this.thirdButton.isEnabled = false
        this.popup.isCancelable = false
        this.progressView.visibility = View.VISIBLE
        this.overlay.visibility = View.VISIBLE

        // If c is null, the controls stay disabled and nothing else happens.
        val listener = this.popup.c
        if (listener != null) {
            val state = d.OPINION
            val activity = (listener as YJFeedbackPopupActivity.b).`this$0`
            activity.b = state
            activity.Z()
        }
    }
}
