package widget

import android.content.Context
import app.widget.schedule.ScheduleFetcher
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.ScoreSource
import jp.co.weltalin.android.sports.npb.textlive.widget.GameWidgetProvider

/**
 * Draws a schedule load into the provider's widget views and pushes them to the home screen.
 */
class ScheduleCallbackFactory(
    private val provider: GameWidgetProvider,
    private val context: Context
) : ScheduleFetcher.ScheduleListener {

    override fun onData(date: String, time: String, items: List<ScoreSource>) {
        val views = provider.getRemoteViews(context)
        views.bindGames(date, time, items)
        views.refresh()
    }

    override fun onNoData(date: String, time: String) {
        val views = provider.getRemoteViews(context)
        views.showNoGames(date, time)
        views.refresh()
    }
}
