/*
 * Sits between a schedule fetch and the widget's listener: it forwards each result to
 * fetcher.voteApi and keeps the last result in shared preferences. onData stores the date, the
 * time, a success type and up to seven games as JSON; onNoData then falls back to that store. The
 * success type is 0 when nothing was stored, 1 for a non-empty list and 2 for an empty one.
 */
package app.widget.schedule

import android.content.Context
import api.WidgetScheduleCache
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.ScoreSource
import com.google.gson.Gson

class ScheduleWidgetUpdater(val fetcher: ScheduleFetcher): ScheduleFetcher.ScheduleListener {
    override fun onNoData(date: String, time: String) {
        val context = fetcher.context
        val prefs = WidgetScheduleCache.getWidgetPrefs(context)

        // A non-zero success type means an earlier fetch was stored
        if (prefs.getInt("widget_game_schedule_api_success_type_key", 0) != 0) {
            val items = WidgetScheduleCache.getSuccessfulSchedule(context)
            if (items != null) {
                // A cached schedule is handed on as if freshly fetched, under the given date and
                // time rather than the stored ones.
                fetcher.voteApi.onData(date, time, items)
            }
            else {
                fetcher.voteApi.onNoData(date, time)
            }
        }
        else {
            fetcher.voteApi.onNoData(date, time)
            // With nothing stored, the cache is cleared after the listener hears there is no data.
            WidgetScheduleCache.clearScheduleCache(context)
        }
    }

    override fun onData(date: String, time: String, items: List<ScoreSource>) {
        // The listener is told first; the preference writes below are queued through apply and do
        // not block the caller.
        fetcher.voteApi.onData(date, time, items)
        val context = fetcher.context

        WidgetScheduleCache.getWidgetPrefs(context).edit().apply {
            putString("widget_game_schedule_api_date_key", date)
            apply()
        }

        WidgetScheduleCache.getWidgetPrefs(context).edit().apply {
            putString("widget_game_schedule_api_time_key", time)
            apply()
        }

        if (items.isNotEmpty()) {
            WidgetScheduleCache.getWidgetPrefs(context).edit().apply {
                putInt("widget_game_schedule_api_success_type_key", 1)
                apply()
            }
            val encoder = Gson()
            for ((i, item) in items.withIndex()) {
                // Only the first seven games are cached
                if (i >= 7) {
                    break
                }

                context.applicationContext.getSharedPreferences("widget_pref", Context.MODE_PRIVATE).edit().apply {
                    // Keys run from item key0 to item key6, one JSON string per game, written to
                    // the widget_pref file.
                    putString("widget_game_schedule_api_item_key" + i, encoder.toJson(item))
                    apply()
                }
            }
        }
        else {
            WidgetScheduleCache.getWidgetPrefs(context).edit().apply {
                putInt("widget_game_schedule_api_success_type_key", 2)
                apply()
            }
            // Type 2 marks a fetch that succeeded but came back empty, so the stored games are
            // removed.
            WidgetScheduleCache.removeScheduleItems(context)
        }
    }
}
