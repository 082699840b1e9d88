/*
 * Records a user-action log entry whenever the favorite pro-team preference is tapped, then
 * returns true so the click counts as handled.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.setting

import app.analytics.screen.ScreenLog as UserActionLogger
import androidx.preference.Preference
import jp.co.weltalin.android.sports.npb.textlive.frontend.ual.SettingUserActionLogger

class FavoriteNpbTeamClickListener(
    private val logger: UserActionLogger
) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        logger.log(SettingUserActionLogger.FAVORITE_NPB_TEAM)
        return true
    }
}
