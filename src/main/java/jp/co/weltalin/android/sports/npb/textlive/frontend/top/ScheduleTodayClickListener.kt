/*
 * Returns the schedule pager to today's page. It logs the click, and sets the view model's
 * overrideDate to today only when the current date differs. It then jumps without animation to the
 * index of the current date in items.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.top

import android.view.View
import jp.co.weltalin.android.sports.npb.textlive.TextLiveUtils

/** 日付「本日バックボタン」のクリックリスナ。 */
class ScheduleTodayClickListener(private val scheduleFragment : ScheduleFragment) : View.OnClickListener{

    override fun onClick(v: View) {
        val fragment = scheduleFragment

        fragment.tracker?.logClickAt("todaybck", "_","0")

        val viewModel = fragment.scheduleViewModel
        if (viewModel.getCurrentDate() != TextLiveUtils.getTodayDate()) {
            viewModel.overrideDate = TextLiveUtils.getTodayDate()
        }
        val todayIndex = viewModel.items.indexOf(viewModel.getCurrentDate())
        // A date missing from items gives -1, and the pager then stays where it is.
        if (todayIndex != -1) {
            fragment.binding!!.viewPager.setCurrentItem(todayIndex, false)
        }
    }
}
