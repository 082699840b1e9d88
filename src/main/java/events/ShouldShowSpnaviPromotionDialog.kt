/*
 * Pairs a URL with a tab id; equality compares both fields.
 */
package events

import jp.co.weltalin.android.sports.npb.textlive.backend.data.datastore.SpnaviDeeplinkDataStore

data class ShouldShowSpnaviPromotionDialog(
  val url: String,
  val tabId: SpnaviDeeplinkDataStore.Tab.Id
)
