/*
 * Pairs a tab id with a FROM value; equality, hashCode and copy come from both fields.
 */
package events

import jp.co.weltalin.android.sports.npb.textlive.backend.data.datastore.SpnaviDeeplinkDataStore
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase.NewsToSpnaviUseCase

data class ShouldMoveSpnavi(
  val tabId: SpnaviDeeplinkDataStore.Tab.Id,
  val mFrom: NewsToSpnaviUseCase.FROM
)
