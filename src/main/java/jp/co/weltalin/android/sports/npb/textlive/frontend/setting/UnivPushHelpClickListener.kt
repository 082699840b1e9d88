/*
 * Opens a fixed support article in the app's web view when the preference is tapped, passing the
 * push-setting fragment's activity and launcher, and reports the click as handled.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.setting

import androidx.preference.Preference
import jp.co.weltalin.android.sports.npb.textlive.YJSNPBLWebViewActivity

class UnivPushHelpClickListener(private val fragment: UnivPushSettingFragment) :
    Preference.OnPreferenceClickListener {
    @Suppress("DEPRECATION")
    override fun onPreferenceClick(preference: Preference): Boolean {
        YJSNPBLWebViewActivity.openUrl(
            fragment.activity,
            "https://support.example/PccSports/s/article/H000015780",
            fragment.activityLauncher
        )
        return true
    }
}
