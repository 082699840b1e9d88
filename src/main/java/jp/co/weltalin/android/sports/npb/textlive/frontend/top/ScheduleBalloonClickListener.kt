/*
 * Hides the calendar balloon image when it is tapped. It also stores a true flag in the
 * balloon_pref_key SharedPreferences file, so the click is remembered across launches.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.top

import android.content.Context
import android.view.View

/** 吹き出しのクリックリスナ。 */
class ScheduleBalloonClickListener(private val scheduleFragment : ScheduleFragment) : View.OnClickListener{
    override fun onClick(v: View) {
        val fragment = scheduleFragment
        fragment.binding!!.imageLeft.visibility = View.GONE
        fragment.getSharedViewModel()
        val shPre = v.context.applicationContext.getSharedPreferences(
                "balloon_pref_key", Context.MODE_PRIVATE)
        val editor = shPre.edit()
        editor.putBoolean("calendar_balloon_click_pref_key", true)
        // apply writes to disk asynchronously, while the in-memory preferences update at once.
        editor.apply()
    }
}
