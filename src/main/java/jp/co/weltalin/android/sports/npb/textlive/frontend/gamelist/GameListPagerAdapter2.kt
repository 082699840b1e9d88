/*
 * Creates one GameListFragment per pager page and hands it that page's date string, taken from the
 * inherited items list, under the argument key "position_date".
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.gamelist

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 *
 * 試合一覧のPagerAdapter。
 */

internal class GameListPagerAdapter2(manager: FragmentManager) :
    GameListPagerAdapter(manager) {

    override fun getItem(position: Int): Fragment {
        val date: String = items.get(position)
        return GameListFragment().apply {
            arguments = Bundle().apply {
                putString("position_date", date)
            }
        }
    }
}
