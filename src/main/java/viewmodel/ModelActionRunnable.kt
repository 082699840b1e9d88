/*
 * Runs one action chosen by kind: 0 casts target to Refreshable and calls refresh, and any other
 * value casts it to GameLiveViewModel and calls fetchLiveData.
 */
package viewmodel

import jp.co.weltalin.android.sports.npb.textlive.frontend.viewmodel.GameLiveViewModel

class ModelActionRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val r = target as Refreshable
                r.refresh()
            }
            else -> {
                val vm = target as GameLiveViewModel
                vm.fetchLiveData()
            }
        }
    }
}
