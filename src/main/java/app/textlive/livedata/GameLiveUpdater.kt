/*
 * Stores a LiveStatus payload in the GameLiveViewModel's game live data, casting both the target
 * and the payload from Any.
 */
package app.textlive.livedata

import androidx.lifecycle.MutableLiveData
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.LiveStatus
import jp.co.weltalin.android.sports.npb.textlive.frontend.viewmodel.GameLiveViewModel

class GameLiveUpdater(
    val kind : kotlin.Int,
    val target: kotlin.Any,
    val payload: kotlin.Any) : Runnable {
    override fun run() {
        // Every kind takes the view-model path. A mismatched target or payload throws
        // ClassCastException.
        when (this.kind) {
            else -> {
                val vm = this.target as GameLiveViewModel
                val data = this.payload as LiveStatus
                val gameLiveData = vm.getGameLiveData() as MutableLiveData<LiveStatus>
                // LiveData.setValue must be called on the main thread, so this Runnable has to run
                // there.
                gameLiveData.setValue(data)
            }
        }
    }
}
