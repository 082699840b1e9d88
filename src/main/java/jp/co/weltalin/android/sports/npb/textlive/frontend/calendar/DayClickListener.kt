/*
 * Handles a tap on a CalendarDayAdapter cell. It recolors the tapped view, builds a date string
 * from the adapter's yearMonth and the day's number, and posts that string as a YearMonthDayParam
 * on the default EventBus.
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
public class DayClickListener public constructor(public val adapter: CalendarDayAdapter, public val day: CalendarDay) : View.OnClickListener {

    public override fun onClick(v: View): Unit {
        v.setBackgroundColor(ContextColors.getColorSafe(v.getContext(), 2131099810))
        val yearMonth = adapter.monthData.yearMonth
        val dateNumber: Int? = day.day?.toInt()
        // The local day shadows the property from here on. The number is zero-padded to two
        // digits, so "5" becomes "05", and is then appended to yearMonth as is.
        val day: String = String.format("%02d", dateNumber)
        val yearMonthDay: String = yearMonth + day
        val paramObject: YearMonthDayParam = YearMonthDayParam(yearMonthDay)
        org.greenrobot.eventbus.EventBus.getDefault().post(paramObject)
    }
}
