/*
 * On each run, cancels and clears the owner's current refresh timer, launches the ad view update
 * in the owner's view model scope, then calls startTimer on the owner.
 */
package jp.co.weltalin.android.sports.npb.textlive

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class AdRefreshRunnable(private val owner: AdRefreshViewModel) : Runnable {
    override fun run() {
        owner.refreshTimer?.let {
            it.cancel()
            owner.refreshTimer = null
        }

        owner.run {
            viewModelScope.launch {
                notifyUpdateYjAdView(adManager)
            }
        }

        owner.startTimer()
    }
}
