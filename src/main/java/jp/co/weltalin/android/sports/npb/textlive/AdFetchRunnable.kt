package jp.co.weltalin.android.sports.npb.textlive

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The first ad request of an AdRefreshViewModel, run once from onCreate.
 */
class AdFetchRunnable(private val owner: AdRefreshViewModel) : Runnable {
    override fun run() {
        owner.run {
            viewModelScope.launch {
                notifyUpdateYjAdView()
            }
        }
    }
}
