/*
 * Configures the NPB push settings screen on top of GenrePushSettingFragment, supplying its title,
 * preference XML, a new TeamSettingList and the PUSH_NPB logger value. After the base class builds
 * the preferences, TeamPreferenceUtils sets up the team list. While the fragment is resumed, each
 * change to the team preference is rebound through TeamPreferenceUtils.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.setting

import android.content.SharedPreferences
import android.os.Bundle
import androidx.preference.ListPreference
import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.TextDataSource
import jp.co.weltalin.android.sports.npb.textlive.frontend.ual.SettingUserActionLogger

class NpbPushSettingFragment(
    private val teamRepository: TextDataSource,
) : GenrePushSettingFragment(), SharedPreferences.OnSharedPreferenceChangeListener {
    override val titleResId: Int get() {
        return R.string.title_setting_npb
    }

    override val preferencesXmlRes: Int get() {
        return R.xml.config_npb_push
    }

    override fun createGenrePushSettings(): GenrePushSettings {
        return TeamSettingList()
    }

    override fun getUserActionLogger(): SettingUserActionLogger {
        return SettingUserActionLogger.PUSH_NPB
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The base call runs first so that the preferences exist before the team preference is set
        // up.
        super.onCreatePreferences(savedInstanceState, rootKey)

        TeamPreferenceUtils.setUpTeamPreference(this, teamRepository)
    }

    override fun onPause() {
        super.onPause()
        preferenceScreen.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        preferenceScreen.sharedPreferences?.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        when (key) {
            getString(R.string.key_team_preference) -> {
                // Returns quietly if the key is null or the screen has no such ListPreference.
                val pref = findPreference<ListPreference>(key ?: return) ?: return
                TeamPreferenceUtils.bindTeamPreference(pref, teamRepository)
            }
        }
    }
}
