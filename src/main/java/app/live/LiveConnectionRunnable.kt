package app.live

import jp.co.weltalin.android.sports.npb.textlive.frontend.viewmodel.GameLiveViewModel

/**
 * Runs on the main thread: a lost live connection sets the view model's error state, a restored
 * one clears it.
 */
class LiveConnectionRunnable(private val viewModel: GameLiveViewModel, private val connected: Boolean) : Runnable {
    override fun run() {
        viewModel.errorState.value = !connected
    }
}
