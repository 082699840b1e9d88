package app.score

import android.view.View
import jp.co.weltalin.android.sports.npb.textlive.frontend.detail.GameTextFragment

/**
 * kind 1: a tap on the text page's score text, shown while the live data is in error, refreshes
 * the text page. The target must be a GameTextFragment.
 */
class ScoreClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            1 -> {
                val fragment = target as GameTextFragment
                fragment.onRefresh()
            }
        }
    }
}
