/*
 * On a swipe refresh, posts a GameListRefreshEvent on the default EventBus and records the screen
 * view. It then hides the refresh spinner straight away.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.gamelist

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import events.GameListRefreshEvent
import org.greenrobot.eventbus.EventBus

/**
 * リフレッシュ時のListener。
 */
internal class HsbLocalGameListRefreshListener(
    private val hsbLocalGameListFragment: HsbLocalGameListFragment
) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        with(hsbLocalGameListFragment) {
            EventBus.getDefault().post(GameListRefreshEvent())
            trackScreen()
            binding.refreshLayout.isRefreshing = false
        }
    }
}
