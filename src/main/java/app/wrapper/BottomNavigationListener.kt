/*
 * Handles taps on the bottom navigation bar of the game list activity. It records the selected
 * item on the activity and synchronously swaps the content container to the fragment the activity
 * supplies for that item. For four known tabs it then logs a tab-bar click through the view
 * model's web view info.
 */
package app.wrapper

import android.view.MenuItem

import androidx.fragment.app.FragmentTransaction

import com.google.android.material.navigation.NavigationBarView

import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.YJSNPBLGameListActivity
import jp.co.weltalin.android.sports.npb.textlive.frontend.top.ScheduleFragment

/**
 * Bottom-navigation listener of the launcher: source is the YJSNPBLGameListActivity.
 */
class BottomNavigationListener
constructor(val source: YJSNPBLGameListActivity) :
    NavigationBarView.OnItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean =
        source.let {
            it.setSelectedMenuItem(item)
            // Throws if the lateinit view model has not been set yet
            it.topActivityViewModel
            val manager = it.supportFragmentManager
            // commitNow replaces the fragment synchronously, so the item's fragment is attached
            // before the click is logged below.
            val transaction: FragmentTransaction = manager.beginTransaction()
            val fragment = it.tabFragment(item.itemId)
            transaction.replace(R.id.contentContainer, fragment).commitNow()
            val viewModel = it.topViewModel
            // Each of the four known tab ids logs a click with its own tab name and the same
            // position string, while any other id swaps the fragment but logs nothing.
            when (item.itemId) {
                R.id.info -> {
                    val info = viewModel.webViewInfo
                    // A null webViewInfo skips the log without failing the selection.
                    info?.logClickAt("tabbar", "info", "0")
                }

                R.id.news -> {
                    val info = viewModel.webViewInfo
                    info?.logClickAt("tabbar", "news", "0")
                }

                R.id.score -> {
                    val info = viewModel.webViewInfo
                    info?.logClickAt("tabbar", "score", "0")
                }

                R.id.setting -> {
                    val info = viewModel.webViewInfo
                    info?.logClickAt("tabbar", "setting", "0")
                }

                else -> {
                }
            }
            // Returning true tells NavigationBarView to show the tapped item as selected.
            true
        }
}
