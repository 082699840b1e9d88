/*
 * Data class wrapping one SettingDeeplink, so two instances compare equal by it.
 */
package events

import jp.co.weltalin.android.sports.npb.textlive.frontend.setting.SettingDeeplink

data class ToSetting(val settingDeeplink: SettingDeeplink)
