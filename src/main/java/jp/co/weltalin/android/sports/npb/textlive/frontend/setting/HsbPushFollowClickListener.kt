/*
 * Tapping the preference opens a fixed follow page through YJSNPBLWebViewActivity, using the
 * activity and activityLauncher of the owning HsbPushSettingFragment.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.setting

import androidx.preference.Preference
import jp.co.weltalin.android.sports.npb.textlive.YJSNPBLWebViewActivity

class HsbPushFollowClickListener(val fragment: HsbPushSettingFragment) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        // Returning true consumes the click, so the preference's own default handling is skipped.
        YJSNPBLWebViewActivity.openUrl(fragment.activity, "https://sportsportal.example/team/follow/hsb", fragment.activityLauncher)
        return true
    }
}
