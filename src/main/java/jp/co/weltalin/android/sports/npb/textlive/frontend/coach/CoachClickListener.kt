/*
 * Dispatches a click by kind and casts the held fragment to match. Kind ACTION_REFRESH advances
 * the coach state, and any other kind reloads the game list and then the ad. A kind that does not
 * match the fragment's type throws ClassCastException.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.coach

import android.view.View
import androidx.fragment.app.Fragment
import jp.co.weltalin.android.sports.npb.textlive.frontend.gamelist.GameListFragment

/**
 * Click listener shared by [GameLiveCoachFragment] (kind 0) and [GameListFragment] (any other kind).
 */
class CoachClickListener(
        val fragment: Fragment,
        val kind: Int): View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            GameLiveCoachFragment.ACTION_REFRESH -> {
                val f = fragment as GameLiveCoachFragment
                f.state.advance()
            }
            else -> {
                val f = fragment as GameListFragment
                f.requestGameList()
                f.requestAd()
            }
        }
    }
}
