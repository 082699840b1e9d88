/*
 * Toolbar click handler. Mode 0 opens the sports navigation page for the game list's current score
 * group. Any other mode logs a click and closes the replay screen, and a wrong activity type fails
 * the cast.
 */
package jp.co.weltalin.android.sports.npb.textlive

import android.view.View
import androidx.fragment.app.FragmentActivity
import jp.co.weltalin.android.sports.npb.textlive.backend.data.datastore.SpnaviDeeplinkDataStore
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.repository.EmptyResult
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.usecase.NewsToSpnaviUseCase
import jp.co.weltalin.android.sports.npb.textlive.frontend.detail.GameLiveReplayActivity

class ToolbarClickListener(val activity: FragmentActivity, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val parentActivity = activity as YJSNPBLGameListActivity
                val group = parentActivity.topActivityViewModel.scoreGroup
                val groupId = group?.id
                // Maps the group id to a tab; for example, "hsb" picks HSB. A null group, or an id
                // outside the three listed, falls to NPB.
                val id = when (groupId) {
                    "sm" -> SpnaviDeeplinkDataStore.Tab.Id.BASEBALL_JAPAN
                    "hsb" -> SpnaviDeeplinkDataStore.Tab.Id.HSB
                    "mlb" -> SpnaviDeeplinkDataStore.Tab.Id.MLB
                    else -> SpnaviDeeplinkDataStore.Tab.Id.NPB
                }
                // The use case is built with an empty result, tagged as coming from the toolbar
                // and given a fixed page URL before openSpnavi runs on the game list activity.
                NewsToSpnaviUseCase(EmptyResult(), id)
                        .also {
                            it.from = NewsToSpnaviUseCase.FROM.TOOLBAR
                            it.spnaviUrl = "https://sports.example/contents/10961"
                        }.openSpnavi(parentActivity)
            }
            else -> {
                val parentActivity = activity as GameLiveReplayActivity
                parentActivity.customLogger.logClickAt("replay", "cls", "0")
                parentActivity.finish()
            }
        }
    }
}
