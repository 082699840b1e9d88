/*
 * Marks the tapped group as selected in the schedule adapter and redraws it. It then posts the
 * GroupOptions from the view's tag on EventBus in a ResultHolder.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.top

import android.view.View
import app.game.GroupOptions
import events.ResultHolder
import org.greenrobot.eventbus.EventBus

/**
 * グループ選択のクリックリスナ。
 */
class ScheduleTabClickListener(private val adapter: ScheduleFragment.GroupAdapter,
                               private val position: Int) : View.OnClickListener{
    override fun onClick(view: View) {
        // 選択位置の更新。
        adapter.run {
            selectedPosition = position
            notifyDataSetChanged()
        }
        // 選択イベント。
        val item = (view.tag as? GroupOptions) ?: return
        EventBus.getDefault().post(ResultHolder(item))
    }
}
