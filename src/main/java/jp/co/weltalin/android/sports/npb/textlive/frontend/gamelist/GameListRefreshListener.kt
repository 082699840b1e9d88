/*
 * On swipe-to-refresh, posts GameListRefreshEvent, has the fragment send its custom logs, then
 * hides the spinner at once; fragment.binding must be non-null or this throws.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.gamelist

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.greenrobot.eventbus.EventBus
import events.GameListRefreshEvent

class GameListRefreshListener(val fragment: GameListFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        val controller = fragment

        EventBus.getDefault().post(GameListRefreshEvent())
        controller.sendCustomLogs()
        val binding = fragment.binding!!
        binding.refreshLayout.isRefreshing = false
    }
}
