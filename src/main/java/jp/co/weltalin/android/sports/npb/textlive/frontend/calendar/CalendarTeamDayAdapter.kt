/*
 * Binds each entry of a month's day list to a recycled balloon cell in a grid, sizing the cell
 * from the supplied view size data. getView inflates the layout once per new cell and keeps its
 * child views in a CalendarTeamDayViewHolder stored in the view tag. On every call it first clears
 * all fields and the click listener, then applies the entry's today highlight, day colour, home
 * mark, title and status. A null entry stops after the reset and leaves a blank cell with no click
 * listener. Every other entry gets a GridDayClickListener holding this adapter and the day.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.calendar

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.util3.ContextColors
import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.calendar.CalendarDay
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.calendar.CalendarMonthData
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.calendar.CalendarViewSizeData

class CalendarTeamDayAdapter(
        val monthData: CalendarMonthData,
        private val viewSizeData: CalendarViewSizeData,
        private val inflater: LayoutInflater) : BaseAdapter() {

    override fun getCount(): Int {
        return monthData.calendarDayList.size
    }

    override fun getItem(position: Int): Any {
        // Unlike getView, which shows a null entry as a blank cell, this throws
        // NullPointerException for a null entry.
        return monthData.calendarDayList[position]!!
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, v: View?, parent: ViewGroup?): View {
        var convertView = v
        val holder: CalendarTeamDayViewHolder
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.calendar_day_balloon, parent, false)

            // These lookups run only when a cell is inflated; later binds of a recycled cell read
            // the same views from the holder instead.
            val dayText = convertView!!.findViewById<View>(R.id.text) as TextView
            val titleText = convertView.findViewById<View>(R.id.title) as TextView
            val homeMark = convertView.findViewById<View>(R.id.home_mark) as ImageView
            val resultMark1 = convertView.findViewById<View>(R.id.result_mark1) as ImageView
            val resultMark2 = convertView.findViewById<View>(R.id.result_mark2) as ImageView
            val resultMark3 = convertView.findViewById<View>(R.id.result_mark3) as ImageView
            val startTimeText = convertView.findViewById<View>(R.id.start_time_text) as TextView
            val numberText = convertView.findViewById<View>(R.id.number) as TextView
            val statusText = convertView.findViewById<View>(R.id.status) as TextView

            holder = CalendarTeamDayViewHolder(dayText, titleText, homeMark, resultMark1, resultMark2, resultMark3, startTimeText, numberText, statusText)
            convertView.tag = holder
        } else {
            holder = convertView.tag as CalendarTeamDayViewHolder
        }
        val dayView = holder.dayText
        val titleView = holder.titleText
        val homeTeamView = holder.homeMark
        val resultMark1View = holder.resultMark1
        val resultMark2View = holder.resultMark2
        val resultMark3View = holder.resultMark3
        val startTimeTextView = holder.startTimeText
        val numberView = holder.extraText
        val statusView = holder.statusText

        // The day number row takes a fifth of the cell height, and its bottom margin is a tenth of
        // that row, both by integer division: a cell height of 200 gives a row of 40 and a margin
        // of 4.
        val davViewHeight = viewSizeData.calendarDayHeight / 5
        val davViewWidth = viewSizeData.calendarDayWidth
        val davViewTop = viewSizeData.calendarDayHeight

        // The full cell size is applied on every bind, not only on inflation, so recycled cells
        // get the same width and height.
        val viewLayoutParams = AbsListView.LayoutParams(davViewWidth, davViewTop)
        convertView!!.layoutParams = viewLayoutParams

        val dayLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, davViewHeight)
        val margin = davViewHeight / 10
        dayLayoutParams.setMargins(0, 0, 0, margin)
        dayView.layoutParams = dayLayoutParams

        // Every field is reset before binding because a recycled cell still shows the marks, texts
        // and listener of the entry it last displayed.
        dayView.text = ""
        dayView.setTextColor(ContextColors.getColorSafe(convertView.context, R.color.color_ffffff))

        titleView.text = ""
        titleView.visibility = View.GONE
        resultMark1View.visibility = View.GONE
        resultMark2View.visibility = View.GONE
        resultMark3View.visibility = View.GONE
        homeTeamView.visibility = View.INVISIBLE
        // Uses the recycled view's context, which is null on first inflation
        homeTeamView.setBackgroundColor(ContextColors.getColorSafe(v?.context, R.color.color_ffffff))
        startTimeTextView.text = ""
        numberView.visibility = View.GONE
        statusView.text = ""
        statusView.visibility = View.GONE
        convertView.setOnClickListener(null)
        convertView.setBackgroundResource(R.drawable.bg_calendar)

        // A null entry keeps the reset state: empty text, hidden marks, the default background and
        // no click listener.
        val day = monthData.calendarDayList[position]
        ?: return convertView

        // Today's cell replaces the bg_calendar drawable with a solid colour.
        if (day.isToday) {
            convertView.setBackgroundColor(ContextColors.getColorSafe(convertView.context, R.color.color_f2764e))
        }

        when (day.dayColor) {
            CalendarDay.DayColor.GRAY -> dayView.setTextColor(ContextColors.getColorSafe(convertView.context, R.color.color_9b9695))
            CalendarDay.DayColor.WHITE -> dayView.setTextColor(ContextColors.getColorSafe(convertView.context, R.color.color_ffffff))
            CalendarDay.DayColor.BLUE -> dayView.setTextColor(ContextColors.getColorSafe(convertView.context, R.color.color_57b9ff))
            CalendarDay.DayColor.RED -> dayView.setTextColor(ContextColors.getColorSafe(convertView.context, R.color.color_ff7387))
        }

        if (day.day != null) {
            dayView.text = day.day
        }

        if (day.isHome) {
            // teamColor must hold the colour digits without a leading '#', because
            // Color.parseColor throws IllegalArgumentException on text it cannot parse.
            homeTeamView.setBackgroundColor(Color.parseColor("#" + day.teamColor))
            homeTeamView.visibility = View.VISIBLE
        }

        titleView.text = ""
        titleView.visibility = View.GONE

        if (day.title != null) {
            titleView.text = day.title
            titleView.visibility = View.VISIBLE
        }

        // Status 1 to 4 shows the start time, 5 shows at most one result mark, and 6, 7 and 8 show
        // a fixed status label. Any other value leaves only the reset fields.
        when (day.status) {
            1, 2, 3, 4 -> {
                startTimeTextView.text = day.startTime
                startTimeTextView.visibility = View.VISIBLE
            }
            5 -> run {
                val result = day.result
                if (result != null) {
                    // Result "1", "2" or "3" shows exactly that mark. Any other value, or null,
                    // keeps all three hidden, as the reset already left them.
                    when (result) {
                        "1" -> resultMark1View.visibility = View.VISIBLE
                        "2" -> resultMark2View.visibility = View.VISIBLE
                        "3" -> resultMark3View.visibility = View.VISIBLE
                        else -> {
                            resultMark1View.visibility = View.GONE
                            resultMark2View.visibility = View.GONE
                            resultMark3View.visibility = View.GONE
                        }
                    }
                } else {
                    resultMark1View.visibility = View.GONE
                    resultMark2View.visibility = View.GONE
                    resultMark3View.visibility = View.GONE
                }
            }
            6, 7 -> {
                statusView.text = "中止"
                statusView.visibility = View.VISIBLE
            }
            8 -> {
                statusView.text = "中断"
                statusView.visibility = View.VISIBLE
            }
        }
        convertView.setOnClickListener(GridDayClickListener(this, day))
        return convertView
    }
}
