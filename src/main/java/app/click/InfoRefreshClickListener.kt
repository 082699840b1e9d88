package app.click

import android.view.View
import jp.co.weltalin.android.sports.npb.textlive.frontend.top.InfoFragment

class InfoRefreshClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            // kind 0, the in-banner feedback view's tap (its page class and body are gone): it only throws.
            0 -> throw NullPointerException()
            else -> {
                // Any kind other than 0 needs an InfoFragment as target and refreshes it on every
                // tap.
                val infoFragment = target as InfoFragment
                infoFragment.onRefresh()
            }
        }
    }
}
