/*
 * Opens the fixed team-follow page in the app's web view when the preference is tapped, using the
 * fragment's activity and launcher; returning true marks the click handled.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.setting

import androidx.preference.Preference
import jp.co.weltalin.android.sports.npb.textlive.YJSNPBLWebViewActivity

class UnivFavoriteLinkClickListener(private val fragment: UnivFavoriteSettingFragment) :
    Preference.OnPreferenceClickListener {
    @Suppress("DEPRECATION")
    override fun onPreferenceClick(preference: Preference): Boolean {
        YJSNPBLWebViewActivity.openUrl(
            fragment.activity,
            "https://sports.example/team/follow/baseball_univ",
            fragment.activityLauncher
        )
        return true
    }
}
