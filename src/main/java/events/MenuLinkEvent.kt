/*
 * Carries one MenuLink as a read-only property, without any behavior.
 */
package events

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.MenuLink

class MenuLinkEvent(
  val link: MenuLink
)
