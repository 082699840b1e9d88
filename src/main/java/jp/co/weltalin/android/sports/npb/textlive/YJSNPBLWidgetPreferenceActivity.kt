/*
 * Settings screen for a home-screen widget. It shows preferences stored in the "widget_pref" file
 * and reads the widget id from the launching intent, closing at once if the id is missing or
 * invalid. The save menu item returns RESULT_OK with that id. Every onPause schedules a delayed
 * GameWidgetWorker run and broadcasts a settings update to GameWidgetProvider. The shared
 * SessionViewModel is attached as a lifecycle observer to report session activity.
 */
package jp.co.weltalin.android.sports.npb.textlive

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceFragmentCompat
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import jp.co.weltalin.android.sports.npb.textlive.widget.GameWidgetProvider
import jp.co.weltalin.android.sports.npb.textlive.widget.GameWidgetWorker

class YJSNPBLWidgetPreferenceActivity : AppCompatActivity() {
    private val viewModel: SessionViewModel by viewModels()
    /**
     * Returned in the save result. It keeps 0 only if onCreate already called finish.
     */
    private var appWidgetId: Int = 0

    class WidgetPreferenceFragment : PreferenceFragmentCompat() {

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            // Must be set before the resource is added, so these preferences are read from and
            // saved to the widget_pref file.
            preferenceManager.sharedPreferencesName = "widget_pref"
            addPreferencesFromResource(R.xml.npbtl_widget_preferences)
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            return super.onCreateView(inflater, container, savedInstanceState)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, SessionViewModel's onStart and onStop would never report session
        // activity.
        lifecycle.addObserver(viewModel)
        supportFragmentManager
            .beginTransaction()
            .replace(android.R.id.content, WidgetPreferenceFragment())
            .commit()
        val extras = intent.extras
        if (extras != null) {
            appWidgetId = extras.getInt(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID
            )
            // Closing here sets no result. onPause still runs, so the worker is scheduled and the
            // broadcast is sent even on this path.
            if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
                finish()
            }
        } else {
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.custom_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the save item sets a result. Leaving by back press sets none.
        if (item.itemId == R.id.save_menu_item) {
            val resultValue = Intent()
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            setResult(RESULT_OK, resultValue)
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        val workManager = WorkManager.getInstance(applicationContext)
        // REPLACE with a fixed unique name means each pause cancels any pending run and restarts
        // the three-minute delay, so at most one run is queued.
        workManager.enqueueUniqueWork(
            "WidgetWorkerUniqueWork",
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequest.Builder(GameWidgetWorker::class.java)
                .setInitialDelay(3L, TimeUnit.MINUTES)
                .build()
        )
        val intent = Intent(applicationContext, GameWidgetProvider::class.java)
        // The explicit component routes the broadcast only to GameWidgetProvider, which must
        // handle this action string.
        intent.action = "jp.co.weltalin.android.sports.npb.textlive.updateWidgetSetting"
        applicationContext.sendBroadcast(intent)
        super.onPause()
    }
}
