/*
 * Holds a context and a callback that a schedule fetch reports to, either with games or with no
 * data, for a date and time.
 */
package app.widget.schedule

import android.content.Context
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.ScoreSource
import widget.ScheduleCallbackFactory

class ScheduleFetcher(val context: Context, callback: ScheduleCallbackFactory) {
    val voteApi: ScheduleListener = callback

    interface ScheduleListener {
        fun onData(date: String, time: String, items: List<ScoreSource>)
        fun onNoData(date: String, time: String)
    }
}
