/*
 * Handles a tap on a CalendarTeamDayAdapter cell in the same way as DayClickListener. It recolors
 * the view, joins the adapter's yearMonth with the padded day number, and posts the result as a
 * YearMonthDayParam on the default EventBus.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.calendar

import android.view.View
import events.YearMonthDayParam
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.calendar.CalendarDay
import app.util3.ContextColors

/**
 * セルクリックしたらイベントとばすの
 *
 */
public class GridDayClickListener public constructor(public val adapter: CalendarTeamDayAdapter, public val day: CalendarDay) : View.OnClickListener {

    public override fun onClick(v: View): Unit {
        v.setBackgroundColor(ContextColors.getColorSafe(v.getContext(), 2131099810))
        val yearMonth = adapter.monthData.yearMonth
        val dateNumber: Int? = day.day?.toInt()
        // The local string shadows the day property. A day of "9" is padded to "09" before being
        // appended to yearMonth.
        val day: String = String.format("%02d", dateNumber)
        val yearMonthDay: String = yearMonth + day
        val paramObject: YearMonthDayParam = YearMonthDayParam(yearMonthDay)
        org.greenrobot.eventbus.EventBus.getDefault().post(paramObject)
    }
}
