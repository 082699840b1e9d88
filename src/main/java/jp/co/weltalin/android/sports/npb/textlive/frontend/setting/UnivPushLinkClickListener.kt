/*
 * Opens the same team-follow page as UnivFavoriteLinkClickListener, but through the push-setting
 * fragment's activity and launcher, and reports the click as handled.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.setting

import androidx.preference.Preference
import jp.co.weltalin.android.sports.npb.textlive.YJSNPBLWebViewActivity

class UnivPushLinkClickListener(private val fragment: UnivPushSettingFragment) :
    Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        YJSNPBLWebViewActivity.openUrl(
            fragment.activity,
            "https://sports.example/team/follow/baseball_univ",
            fragment.activityLauncher
        )
        return true
    }
}
