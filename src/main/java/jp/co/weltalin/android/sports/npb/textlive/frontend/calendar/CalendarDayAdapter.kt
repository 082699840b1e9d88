/*
 * Supplies one grid cell for each entry of monthData.calendarDayList, sizing each cell from
 * sizeData and filling it with the day's number, title text, text color and click handler. getView
 * reuses a recycled cell through the CalendarDayViewHolder stored as its tag. It resets every
 * styled property to a default, then applies the CalendarDay at that position. A null entry leaves
 * the reset, blank cell with no click handler. Tapping a filled cell goes to DayClickListener,
 * which reads monthData back through this adapter.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.calendar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.RelativeLayout
import android.widget.TextView
import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.calendar.CalendarDay
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.calendar.CalendarMonthData
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.calendar.CalendarViewSizeData
import app.util3.ContextColors

// 月カレンダーの日付セル用adapter
public class CalendarDayAdapter public constructor(public val monthData: CalendarMonthData, public val sizeData: CalendarViewSizeData, public val layoutInflater: LayoutInflater) : BaseAdapter() {

    /**
     * Null entries count too, so they still take a grid slot and show as blank cells.
     */
    public override fun getCount(): Int {
        return monthData.calendarDayList.size
    }

    public override fun getItem(position: Int): Any {
        return monthData.calendarDayList[position]!!
    }

    /**
     * The id is the position itself, so ids stay stable only while the day list is unchanged.
     */
    public override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    public override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: CalendarDayViewHolder
        // The cell is inflated and its views looked up only when no recycled view is passed in;
        // the holder saved with setTag lets later reuse skip findViewById.
        if (convertView == null) {
            view = layoutInflater.inflate(R.layout.calendar_day, parent, false)
            holder = CalendarDayViewHolder(view.findViewById<TextView>(R.id.calendar_day_date_tv), view.findViewById<TextView>(R.id.calendar_day_game_count))
            view.setTag(holder)
        } else {
            view = convertView
            holder = convertView.getTag() as CalendarDayViewHolder
        }
        // Cell height is split into fifths: the date text gets one fifth plus a two-fifth bottom
        // margin, and the game text gets one fifth. For example, height 100 gives 20, a margin of
        // 40, and 20.
        val titleHeight: Int = sizeData.calendarDayHeight / 5
        val newWidth: Int = sizeData.calendarDayWidth
        val newHeight: Int = sizeData.calendarDayHeight
        val dateWidth: AbsListView.LayoutParams = AbsListView.LayoutParams(newWidth, newHeight)
        // AbsListView.LayoutParams is used because the cell's parent is the list-type grid view.
        view.setLayoutParams(dateWidth)
        // 高さだけ設定
        val titleParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(-1, titleHeight)
        // 下に余白とる
        titleParams.setMargins(0, 0, 0, titleHeight * 2)
        val dateTextView: TextView = holder.dayTextView
        dateTextView.setLayoutParams(titleParams)
        val gameTextView: TextView = holder.gameCountTextView
        gameTextView.setHeight(titleHeight)
        // These resets are needed because a recycled view may still carry the background, text,
        // color or click listener of a different day.
        view.setBackgroundResource(2131230853)
        dateTextView.setText("")
        dateTextView.setTextColor(ContextColors.getColorSafe(view.getContext(), 2131100351))
        gameTextView.setText("")
        view.setOnClickListener(null)
        val day: CalendarDay? = monthData.calendarDayList[position]
        // A null day keeps the blank, reset cell and no click listener.
        if (day == null) return view
        // if target day is today, change the background color
        if (day.isToday) {
            view.setBackgroundColor(ContextColors.getColorSafe(view.getContext(), 2131099703))
        }
        // Colors other than these four keep the default text color set during the reset above.
        when (day.dayColor) {
            CalendarDay.DayColor.GRAY -> dateTextView.setTextColor(ContextColors.getColorSafe(view.getContext(), 2131099803))
            CalendarDay.DayColor.WHITE -> dateTextView.setTextColor(ContextColors.getColorSafe(view.getContext(), 2131100351))
            CalendarDay.DayColor.BLUE -> dateTextView.setTextColor(ContextColors.getColorSafe(view.getContext(), 2131100324))
            CalendarDay.DayColor.RED -> dateTextView.setTextColor(ContextColors.getColorSafe(view.getContext(), 2131100335))
            else -> {}
        }
        if (day.day != null) dateTextView.setText(day.day)
        if (day.title != null) gameTextView.setText(day.title)
        // The listener gets both adapter and day so a click can combine monthData.yearMonth with
        // this day's number.
        view.setOnClickListener(DayClickListener(this, day))
        return view
    }
}
