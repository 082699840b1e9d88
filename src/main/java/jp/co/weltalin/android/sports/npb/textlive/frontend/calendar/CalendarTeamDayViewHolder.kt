package jp.co.weltalin.android.sports.npb.textlive.frontend.calendar

import android.widget.ImageView
import android.widget.TextView

/**
 * The views of one team-calendar cell, kept as the cell view's tag so recycled cells reuse these lookups.
 */
data class CalendarTeamDayViewHolder(
    val dayText: TextView,
    val titleText: TextView,
    val homeMark: ImageView,
    val resultMark1: ImageView,
    val resultMark2: ImageView,
    val resultMark3: ImageView,
    val startTimeText: TextView,
    val extraText: TextView,
    val statusText: TextView,
)
