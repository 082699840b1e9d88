package util

import jp.co.weltalin.android.sports.npb.textlive.frontend.gamelist.GameListPollViewModel
import jp.co.weltalin.android.sports.npb.textlive.frontend.gamelist.GameListTab
import jp.co.weltalin.android.sports.npb.textlive.frontend.gamelist.GameListViewModel

/**
 * The game lists' timer work, run on the main thread. kind 1 ends the short refresh display of the
 * game list, kind 2 asks the game list to fetch again, kind 3 asks the local game list to fetch again.
 */
internal class UpdateRunnable(private val viewModel: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> (viewModel as GameListViewModel).cancelRefresh()
            2 -> (viewModel as GameListViewModel).pendingStateLiveData.value = GameListTab.Third.INSTANCE
            else -> (viewModel as GameListPollViewModel).stateLiveData.value = GameListTab.Third.INSTANCE
        }
    }
}
