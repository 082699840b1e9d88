package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

import android.widget.TextView
import jp.co.weltalin.android.sports.npb.textlive.R

/**
 * Keeps the opposing team's name in view's tag, so GameInfoShortTeamNameTextView sizes both names to the longer one.
 */
fun setPairText(view: TextView, pairText: String?) {
    view.setTag(R.id.block_name_en, pairText)
    view.requestLayout()
}
