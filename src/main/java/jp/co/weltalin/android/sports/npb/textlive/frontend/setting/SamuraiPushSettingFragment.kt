/*
 * Samurai push settings screen: gives GenrePushSettingFragment its title string, preference XML,
 * user action log entry and a BaseballSettingList as its topic list.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.setting

import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.frontend.ual.SettingUserActionLogger

internal class SamuraiPushSettingFragment : GenrePushSettingFragment() {
    override val titleResId: Int
        get() = R.string.app_pre_setting_push_samurai
    override val preferencesXmlRes: Int
        get() = R.xml.account_info_preference
    override fun getUserActionLogger(): SettingUserActionLogger
        = SettingUserActionLogger.PUSH_SAMURAI

    override fun createGenrePushSettings(): PushSettingsByItem = BaseballSettingList()
}
