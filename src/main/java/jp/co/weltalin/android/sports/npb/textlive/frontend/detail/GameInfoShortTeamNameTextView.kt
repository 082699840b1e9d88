/*
 * Text view that sets its own width from the team name just before measuring and uses a smaller
 * font for longer names.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import jp.co.weltalin.android.sports.npb.textlive.R
import kotlin.math.max

class GameInfoShortTeamNameTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs, 0) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Empty text leaves the width and font size as they are.
        if (text.isNotEmpty()) {
            val charWidth = resources.getDimensionPixelSize(R.dimen.national_league_game_info_team_name_text_width_per_letter)
            val extraSpace = resources.getDimensionPixelSize(R.dimen.national_league_game_info_team_name_text_width_base)
            // Width fits the longer of the shown text and the name kept in the tag
            val width =extraSpace + charWidth * max(text.length, (getTag(R.id.block_name_en) as? String ?: "").length) + paddingLeft
            // For example, with three letters shown and a two-letter tag, the width is base + 3 ×
            // per-letter + left and right padding.
            setWidth(width + paddingRight)
            // A single character gets 14sp; two or more get 11sp.
            textSize = if (text.length > 1) 11f else 14f
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
