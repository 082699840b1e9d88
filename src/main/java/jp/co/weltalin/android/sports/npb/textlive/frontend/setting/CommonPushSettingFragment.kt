/*
 * Fills in the genre push settings base for the common push screen: its preference XML, its title,
 * an ExtraSettingList of settings and the PUSH_COMMON action logger.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.setting

import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.frontend.ual.SettingUserActionLogger

class CommonPushSettingFragment : GenrePushSettingFragment() {
    override val titleResId = R.string.setting__push_common_title
    override val preferencesXmlRes: Int = R.xml.pref_notification_common
    /**
     * Called only from the base's view model factory, so a list is built only when that view model
     * is first created.
     */
    override fun createGenrePushSettings(): PushSettings = ExtraSettingList()
    override fun getUserActionLogger() = SettingUserActionLogger.PUSH_COMMON
}
