package app.feedback.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import jp.co.weltalin.android.ads.feedback.popup.YJFeedbackPopupActivity
import jp.co.weltalin.android.ads.feedback.popup.a_2
import jp.co.weltalin.android.ads.feedback.popup.d

class SettingClickListener(
    val firstButton: TextView,
    val buttonLayout: LinearLayout,
    val secondButton: TextView,
    val thirdButton: TextView,
    val popup: a_2
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Only the buttons are disabled. Unlike the hide and opinion paths, the popup stays
        // cancelable and no progress view is shown.
        this.firstButton.isEnabled = false
        this.buttonLayout.isEnabled = false
        this.secondButton.isEnabled = false
        this.thirdButton.isEnabled = false

        val listener = this.popup.c
        if (listener != null) {
            val state = d.SETTING
            // Throws ClassCastException if c is not a YJFeedbackPopupActivity.b.
            val activity = (listener as YJFeedbackPopupActivity.b).`this$0`
            activity.b = state
            activity.Z()
        }
    }
}
