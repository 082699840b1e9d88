package app.click

import android.view.View
import jp.co.weltalin.android.ads.feedback.inbanner.e_2
import jp.co.weltalin.android.sports.npb.textlive.frontend.top.InfoFragment

class InfoRefreshClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val inBannerConstants = target as e_2
                throw NullPointerException()
            }
            else -> {
                // Any kind other than 0 needs an InfoFragment as target and refreshes it on every
                // tap.
                val infoFragment = target as InfoFragment
                infoFragment.onRefresh()
            }
        }
    }
}
