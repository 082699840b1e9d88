package jp.co.weltalin.android.sports.npb.textlive.widget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.preference.ListPreference
import androidx.startup.InitializationProvider
import api.WidgetScheduleCache
import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.YJSNPBLGameListActivity
import jp.co.weltalin.android.sports.npb.textlive.YJSNPBLWidgetPreferenceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.DataServer

/** Home-screen widget: once placed, its rows show today's games from the server, a row opens its game, the scores button the list, and its settings apply. */
@RunWith(RobolectricTestRunner::class)
class GameWidgetTest {

    @Test
    fun placedWidgetShowsTodaysGamesAndARowTapOpensItsGame() {
        val server = DataServer.start(0)
        System.setProperty("npb.server", server.baseUrl())
        try {
            val context = RuntimeEnvironment.getApplication()
            // the process start's initializers (WorkManager), which Robolectric does not run by itself
            Robolectric.setupContentProvider(InitializationProvider::class.java, context.packageName + ".androidx-startup")
            // the home screen places the widget: enabled, then updated with its new id
            context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setClass(context, GameWidgetProvider::class.java))
            shadowOf(Looper.getMainLooper()).idle()
            val widgets = shadowOf(AppWidgetManager.getInstance(context))
            val id = widgets.createWidget(GameWidgetProvider::class.java, R.layout.widget_game_list)
            for (i in 0 until 100) {
                if (WidgetScheduleCache.getSuccessfulSchedule(context)?.size == 7) break // all seven rows cached
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            // the next update draws the loaded games
            context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(context, GameWidgetProvider::class.java)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
            shadowOf(Looper.getMainLooper()).idle()
            val view = widgets.getViewFor(id)
            assertEquals(View.VISIBLE, view.findViewById<View>(R.id.widgetGameListCard).visibility)
            // today's six professional games below one empty row: finished, in play (the inning), not started (the time)
            val status = (0..6).map { view.findViewById<TextView>(ROW_STATUS[it]).text.toString() }
            assertEquals(listOf("", "終了", "5回表", "18:00", "終了", "5回表", "18:00"), status)
            assertTrue(view.findViewById<TextView>(R.id.widgetGameHome1).text.endsWith(" 17"))

            // the last row opens the launcher on its game
            view.findViewById<View>(R.id.rowClick6).performClick()
            val tap = shadowOf(context).nextStartedActivity
            val launcher = Robolectric.buildActivity(YJSNPBLGameListActivity::class.java, tap).setup().get()
            assertEquals("2026024", launcher.topActivityViewModel.launchParams.secondaryFilter)
            // the scores button opens the list, with no game
            view.findViewById<View>(R.id.buttonScores).performClick()
            assertFalse(shadowOf(context).nextStartedActivity.hasExtra("WIDGET_TAP_DETAIL_PARAMS"))

            // the widget's settings button opens its settings; a smaller text size applies at the next update
            view.findViewById<View>(R.id.settingButton).performClick()
            val settings = Robolectric.buildActivity(YJSNPBLWidgetPreferenceActivity::class.java, shadowOf(context).nextStartedActivity).setup()
            val fragment = settings.get().supportFragmentManager.findFragmentById(android.R.id.content) as YJSNPBLWidgetPreferenceActivity.WidgetPreferenceFragment
            fragment.findPreference<ListPreference>(context.getString(R.string.widget_setting_pref_key))!!.value = "10"
            settings.pause()
            assertTrue(shadowOf(context).broadcastIntents.any { it.action == "jp.co.weltalin.android.sports.npb.textlive.updateWidgetSetting" })
            context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(context, GameWidgetProvider::class.java)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
            shadowOf(Looper.getMainLooper()).idle()
            val row = widgets.getViewFor(id).findViewById<TextView>(R.id.widgetGameHome1)
            assertEquals(10f * context.resources.displayMetrics.scaledDensity, row.textSize, 0.01f)
        } finally {
            server.stop()
        }
    }

    companion object {
        val ROW_STATUS = intArrayOf(R.id.widgetGameGroup00, R.id.widgetGameGroup01, R.id.widgetGameGroup02,
            R.id.widgetGameGroup03, R.id.widgetGameGroup04, R.id.widgetGameGroup05, R.id.widgetGameGroup06)
    }
}
