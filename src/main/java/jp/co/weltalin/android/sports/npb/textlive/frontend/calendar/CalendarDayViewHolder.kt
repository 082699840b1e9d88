/*
 * Keeps a calendar cell's date and game-count text views for reuse across getView calls.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.calendar

import android.widget.TextView

public data class CalendarDayViewHolder(public val dayTextView: TextView, public val gameCountTextView: TextView)
