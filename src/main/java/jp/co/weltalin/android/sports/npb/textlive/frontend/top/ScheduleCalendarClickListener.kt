/*
 * Logs a click on the date's calendar icon and posts the selected date on EventBus in a
 * TextHolder. selectedDate falls back to the stored date, then to today, so a date is always
 * posted.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.top

import android.view.View
import org.greenrobot.eventbus.EventBus
import events.TextHolder

/** 日付「カレンダーアイコン」のクリックリスナ。 */
class ScheduleCalendarClickListener(private val scheduleFragment : ScheduleFragment) : View.OnClickListener{
    override fun onClick(v: View) {
        val fragment = scheduleFragment

        fragment.tracker?.logClickAt("date", "_","1")

        // 選択中の日程をイベントで通知。
        EventBus.getDefault().post(TextHolder(fragment.scheduleViewModel.selectedDate))
    }
}
