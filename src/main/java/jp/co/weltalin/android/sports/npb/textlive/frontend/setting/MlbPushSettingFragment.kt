/*
 * Overrides the members GenrePushSettingFragment declares to supply the MLB screen's title string,
 * preference XML, a new MlbSettingList as push settings, and the PUSH_MLB logger value.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.setting

import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.frontend.ual.SettingUserActionLogger

class MlbPushSettingFragment : GenrePushSettingFragment() {
    override val titleResId: Int get() {
        return R.string.title_setting_mlb
    }

    override val preferencesXmlRes: Int get() {
        return R.xml.config_mlb_push
    }

    override fun createGenrePushSettings(): GenrePushSettings {
        return MlbSettingList()
    }

    override fun getUserActionLogger(): SettingUserActionLogger {
        return SettingUserActionLogger.PUSH_MLB
    }
}
