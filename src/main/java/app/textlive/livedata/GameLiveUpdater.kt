package app.textlive.livedata

import com.google.android.exoplayer2.drm.e_2
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.LiveStatus
import jp.co.weltalin.android.sports.npb.textlive.frontend.viewmodel.GameLiveViewModel

class GameLiveUpdater(
    val kind : kotlin.Int,
    val target: kotlin.Any,
    val payload: kotlin.Any) : Runnable {
    override fun run() {
        // kind 0 takes the DRM path and every other value takes the view-model path. A mismatched
        // target or payload throws ClassCastException.
        when (this.kind) {
            0 -> {
                val params = this.target as e_2.a_2
                val drm = this.payload as e_2
                drm.y(params.a, params.b)
            }
            else -> {
                val vm = this.target as GameLiveViewModel
                val data = this.payload as LiveStatus
                val gameLiveData = vm._cachedGameLiveLiveData
                // LiveData.setValue must be called on the main thread.
                gameLiveData.setValue(data)
            }
        }
    }
}
