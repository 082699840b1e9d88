package app.widget

import android.content.Context
import app.util3.ContextColors
import jp.co.weltalin.android.sports.npb.textlive.R
import jp.co.weltalin.android.sports.npb.textlive.SlidingTabLayout

/**
 * Tab colours of the MVP vote tabs: the current-tab indicator and the divider. Without a context
 * both are 0.
 */
class TabColorizer : SlidingTabLayout.TabColorizer {
    var context: Context? = null

    override fun getIndicatorColor(position: Int): Int {
        return ContextColors.getColorSafe(context, R.color.monaca_config_text_color_mvp_vote_current)
    }

    override fun getDividerColor(position: Int): Int {
        return ContextColors.getColorSafe(context, R.color.sports_common_textlive_divider_black)
    }
}
