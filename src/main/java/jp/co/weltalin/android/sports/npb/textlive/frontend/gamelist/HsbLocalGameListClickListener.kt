/*
 * On a tap, asks the fragment to fetch the game list and then the ad, in that order.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.gamelist

import android.view.View

/**
 * タップ時に試合一覧を再取得するListener。
 */
internal class HsbLocalGameListClickListener(
    private val hsbLocalGameListFragment: HsbLocalGameListFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        with(hsbLocalGameListFragment) {
            requestGameList()
            requestNmAd()
        }
    }
}
