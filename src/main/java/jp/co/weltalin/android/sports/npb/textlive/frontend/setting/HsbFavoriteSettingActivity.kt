/*
 * Hosts the favourite setting fragment in an activity whose up button closes the screen. The
 * activity attaches the session view model to its lifecycle.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.setting

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.SessionViewModel
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.PrefecturesRepository
import app.analytics.screen.ScreenLog as UserActionLoggerUtils

class HsbFavoriteSettingActivity : AppCompatActivity(R.layout.activity_hsb_favorite_setting) {

    private val viewModel: SessionViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // As in SettingActivity: a fragment restored from saved state is rebuilt through the
        // factory, with its constructor arguments.
        supportFragmentManager.fragmentFactory = SettingFragmentFactory()
        // The factory must be in place before super.onCreate, because super restores saved
        // fragments and would need the factory to build them.
        super.onCreate(savedInstanceState)

        lifecycle.addObserver(viewModel)

        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.ic_close_black_24)
        }
        // After recreation the restored fragment is kept, so a new one is added only on first
        // creation.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, HsbFavoriteSettingFragment(PrefecturesRepository(), UserActionLoggerUtils()))
                .commitNow()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Finishing here closes the screen instead of navigating up.
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
