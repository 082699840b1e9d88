/*
 * Holds the month shown by one CalendarMonthFragment. The fragment sets calendarMonthData from its
 * arguments before it builds the grid adapter, and it registers this object as a lifecycle
 * observer.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.calendar

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.calendar.CalendarMonthData

// CalendarMonthFragment用のViewModel
public class CalendarMonthViewModel public constructor(application: Application) : AndroidViewModel(application), DefaultLifecycleObserver {
    public lateinit var calendarMonthData: CalendarMonthData
}
