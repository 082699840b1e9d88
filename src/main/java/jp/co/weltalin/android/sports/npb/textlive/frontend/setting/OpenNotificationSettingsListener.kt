/*
 * Opens the system notification settings for this app when its preference is tapped, using
 * GenrePushSettingViewModel's intent and the preference's own context.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.setting

import androidx.preference.Preference

class OpenNotificationSettingsListener(
    private val viewModel: GenrePushSettingViewModel
) : Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        val context = preference.context
        context.startActivity(viewModel.createAppNotificationSettingsIntent())
        return true
    }
}
