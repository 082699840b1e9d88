/*
 * Fills and summarizes the favorite-team list preference. setUpTeamPreference builds the choices
 * from the team data source and attaches a click logger. bindTeamPreference refreshes the summary
 * after a change and stores the data source's text for the chosen value.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.setting

import app.analytics.screen.ScreenLog as UserActionLogger
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.TextDataSource
import app.util3.PrefsStore
import app.game.GameTeamOption

object TeamPreferenceUtils {
    @JvmStatic
    fun setUpTeamPreference(
        prefFragment: PreferenceFragmentCompat,
        teamRepository: TextDataSource
    ) {
        // The two lists are filled in step, so position i of entries labels position i of
        // entryValues. "0" with the pro-baseball label always comes first, then GameTeamOption
        // items, then list entries.
        val entryValues = arrayListOf("0")
        val entries = arrayListOf(prefFragment.getString(R.string.text_setting_entry_pro_baseball))
        teamRepository.items.filterIsInstance<GameTeamOption>().forEach {
            entryValues.add(it.teamId)
            entries.add(it.teamName)
        }
        teamRepository.list.forEach {
            entryValues.add(it.teamId)
            entries.add(it.teamName)
        }
        val prefKey = prefFragment.getString(R.string.pref_backend_team_key)
        // Nothing happens when the fragment has no preference with this key. entry is read after
        // the new arrays are set, so it reflects the stored value among the new choices.
        prefFragment.findPreference<ListPreference>(prefKey)?.apply {
            this.entries = entries.toTypedArray()
            this.entryValues = entryValues.toTypedArray()
            val value = entry
            summary = if (value != null && "なし" != value) {
                value
            } else {
                "未設定"
            }
            onPreferenceClickListener =
                FavoriteNpbTeamClickListener(UserActionLogger())
        }
    }

    @JvmStatic
    fun bindTeamPreference(preference: ListPreference, teamDatasource: TextDataSource) {
        val value = preference.entry
        preference.summary = if (value == null || "なし" == value) {
            "未設定"
        } else {
            value
        }
        // Saves only when the text for the selected value is not "-1".
        teamDatasource.getText(preference.value)
            .takeIf { it != "-1" }
            ?.let { command ->
                PrefsStore.saveId(preference.context, command)
            }
    }
}
