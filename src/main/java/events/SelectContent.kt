/*
 * Carries one SelectContentView.Selectable value as a read-only property.
 */
package events

import jp.co.weltalin.android.sports.npb.textlive.frontend.detail.SelectContentView

class SelectContent(
  val selected: SelectContentView.Selectable
)
