/*
 * Carries one GameDetailParam as a read-only property, without behavior.
 */
package events

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.GameDetailParam

class ToGameDetail(
  val gameDetailParam: GameDetailParam
)
