/*
 * Shows the favourite NPB team settings and keeps a stored "showing farm teams" boolean in step
 * with the farm-team list preference. On creation the list value is set from that boolean, and
 * TeamPreferenceUtils sets up the team list. While the fragment is resumed it listens for
 * preference changes. A team change is rebound through TeamPreferenceUtils, and a farm-team choice
 * updates the summary and writes the boolean back. Starting logs FAVORITE_NPB, and the view sets
 * the action bar title.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.setting

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.TextDataSource
import jp.co.weltalin.android.sports.npb.textlive.frontend.ual.SettingUserActionLogger
import app.analytics.screen.ScreenLog as UserActionLoggerUtils

class NpbFavoriteSettingFragment(
    private val teamRepository: TextDataSource,
    private val userActionLoggerUtils: UserActionLoggerUtils,
) : PreferenceFragmentCompat(), SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.config_favorite, rootKey)

        findPreference<ListPreference>(getString(R.string.key_show_farm_teams))?.also {
            val c = context!!
            val showingFarmTeamsKey = c.getString(R.string.key_is_showing_farm_teams)
            // The boolean, which defaults to false when absent, picks the entry value shown, so
            // the list follows the stored flag rather than its own saved value.
            it.value = c.getString(
                if (PreferenceManager.getDefaultSharedPreferences(c).getBoolean(showingFarmTeamsKey, false)) {
                    R.string.entry_value_show_farm_teams_on
                } else {
                    R.string.entry_value_show_farm_teams_off
                }
            )
            // The summary is set after the value so that it shows the entry text of the value just
            // chosen.
            it.summary = it.entry
        }

        TeamPreferenceUtils.setUpTeamPreference(this, teamRepository)
    }

    override fun onPause() {
        super.onPause()
        preferenceScreen.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        // The listener is registered only between onResume and onPause, so changes made while
        // paused are not handled here.
        preferenceScreen.sharedPreferences?.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        when (key) {
            getString(R.string.key_team_preference) -> {
                val pref = findPreference<ListPreference>(key ?: return) ?: return
                TeamPreferenceUtils.bindTeamPreference(pref, teamRepository)
            }
            getString(R.string.key_show_farm_teams) -> {
                val pref = findPreference<ListPreference>(key ?: return) ?: return
                pref.summary = pref.entry
                val c = context!!
                // Any value other than the "on" entry value, including null, counts as off and
                // stores false.
                val shouldShowFarmTeams = pref.value.equals(c.getString(R.string.entry_value_show_farm_teams_on))
                PreferenceManager.getDefaultSharedPreferences(c).edit()
                    .putBoolean(c.getString(R.string.key_is_showing_farm_teams), shouldShowFarmTeams).apply()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        userActionLoggerUtils.log(SettingUserActionLogger.FAVORITE_NPB)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? AppCompatActivity)?.supportActionBar?.apply {
            setTitle(getString(R.string.menu_favorite_team_npb))
        }
    }
}
