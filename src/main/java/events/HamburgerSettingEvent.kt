/*
 * Carries one HamburgerSetting as a read-only property; it has no behavior.
 */
package events

import jp.co.weltalin.android.sports.npb.textlive.frontend.menu.HamburgerSetting

class HamburgerSettingEvent(
  val setting: HamburgerSetting
)
