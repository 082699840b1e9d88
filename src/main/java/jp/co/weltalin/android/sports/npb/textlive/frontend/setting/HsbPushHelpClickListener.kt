/*
 * When the help preference is tapped, opens a fixed help article in YJSNPBLWebViewActivity through
 * the HsbPushSettingFragment's activity and activityLauncher.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.setting

import androidx.preference.Preference
import jp.co.weltalin.android.sports.npb.textlive.YJSNPBLWebViewActivity

class HsbPushHelpClickListener(val fragment: HsbPushSettingFragment) : Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        // Returning true tells the preference the click was handled.
        YJSNPBLWebViewActivity.openUrl(fragment.activity, "https://helpcenter.example/PccSports/s/article/H000015780", fragment.activityLauncher)
        return true
    }
}
