package clicklisteners

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import jp.co.weltalin.android.ads.feedback.popup.ErrorDialogFragment2
import jp.co.weltalin.android.ads.feedback.popup.YJFeedbackPopupActivity
import jp.co.weltalin.android.sports.npb.textlive.frontend.detail.VideoPlayerActivity
import jp.co.weltalin.android.sports.npb.textlive.frontend.top.ScheduleFragment

// The type picks which of the click actions runs on the target.
class DispatchClickListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            1 -> {
                val popup = target as ErrorDialogFragment2
                // The view is disabled before finishing and is not re-enabled here.
                v!!.isEnabled = false
                val listener = popup.listener
                if (listener != null) {
                    (listener as YJFeedbackPopupActivity.ErrorListener).activity.finish()
                }
            }
            2 -> {
                val activity = target as VideoPlayerActivity
                // The volume goes to 0.0 here and to 1.0 in VideoZoomClickListener, each paired with
                // swapping the mute buttons.
                activity.player?.volume = 0.0f
                activity.muteButton?.visibility = View.GONE
                activity.unmuteButton?.visibility = View.VISIBLE
            }
            else -> {
                val fragment = target as ScheduleFragment
                // binding must be non-null here, or this throws.
                fragment.binding!!.imageRight.visibility = View.GONE
                // Fails if the view model has not been initialized yet.
                fragment.scheduleViewModel
                // Records the balloon click in the balloon_pref_key preferences; apply writes them
                // asynchronously.
                val context: Context = v!!.context
                val sharedPreferences: SharedPreferences = context.applicationContext
                    .getSharedPreferences("balloon_pref_key", 0)
                val editor = sharedPreferences.edit()
                editor.putBoolean("today_balloon_click_pref_key", true)
                editor.apply()
            }
        }
    }
}
