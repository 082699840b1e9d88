/*
 * Gives ViewPager2 one CalendarMonthFragment for each month in the CalendarViewModel's current
 * calendar state. Each fragment receives its team id, month data and cell size data through a
 * Bundle. The page count reads the same state, so it is zero while the state carries no
 * CalendarMonthsState.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.calendar

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.io.Serializable
import jp.co.weltalin.android.sports.npb.textlive.Result
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.calendar.CalendarMonthData
import jp.co.weltalin.android.sports.npb.textlive.frontend.top.CalendarActivity
import state.CalendarMonthsState

// カレンダーのViewPager
public class CalendarPagerAdapter public constructor(calendarActivity: CalendarActivity, public val viewModel: CalendarViewModel) : FragmentStateAdapter(calendarActivity) {

    /**
     * The position indexes the same months list that getItemCount counts, so each page maps to one
     * month in order.
     */
    public override fun createFragment(position: Int): Fragment {
        val fragment: CalendarMonthFragment = CalendarMonthFragment()
        val b: Bundle = Bundle()
        b.putString("teamId", viewModel.teamId)
        // 月ごとのデータ
        val calendarData: CalendarMonthsState? = viewModel.calendarStateReader.value.getData() as CalendarMonthsState?
        val monthData: CalendarMonthData? = calendarData?.months?.get(position)
        b.putSerializable("data", monthData as Serializable)
        // calendarViewSizeData is lateinit in the ViewModel, so it must be set before any page is
        // created.
        b.putSerializable("calendarViewSizeData", viewModel.calendarViewSizeData)
        fragment.setArguments(b)
        return fragment
    }

    public override fun getItemCount(): Int {
        val cr: Result<Any> = viewModel.calendarStateReader.value
        val calendarData: CalendarMonthsState? = cr.getData() as CalendarMonthsState?
        return (if (calendarData == null) 0 else calendarData.months.size)
    }
}
