/*
 * Logs on/off changes of push-setting switches under a "setchng" event keyed by the matching
 * topic's log key. Every path returns true, so the new value is always stored.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.setting

import androidx.preference.Preference
import jp.co.weltalin.android.customlog.CustomLogSender
import app.util.onOffLabel

class NpbSettingChangeListener : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        preference.context ?: return true
        val booleanValue = newValue as? Boolean ?: return true

        val customLogSender = CustomLogSender(preference.context)
        val context = preference.context ?: return true
        val prefKey = preference.key

        // Searches all setting lists for the first topic whose key resource resolves to this
        // preference's key. No match, a missing log key or a non-Boolean value sends nothing.
        val topicList = PushSettings.getAllPushSettings()
            .flatMap(PushSettings::topics)
            .find { context.getString(it.prefKeyResId) == prefKey } ?: return true
        val logKey = topicList.logKey ?: return true

        customLogSender.logEvent(
            "setchng",
            hashMapOf(
                logKey to onOffLabel(booleanValue)
            )
        )
        return true
    }
}
