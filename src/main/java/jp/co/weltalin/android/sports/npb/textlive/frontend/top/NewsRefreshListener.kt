/*
 * Forwards each click to the news fragment's onRefresh, ignoring the view.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.top

import android.view.View

class NewsRefreshListener(private val newsFragment: NewsFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val fragment = newsFragment
        fragment.onRefresh()
    }

}
