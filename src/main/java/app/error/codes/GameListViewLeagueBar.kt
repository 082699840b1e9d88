/*
 * A colored text bar item with view type 0, compared by text and color.
 */
package app.error.codes

import androidx.annotation.ColorInt

data class GameListViewLeagueBar(
    val text: String,
    @ColorInt val color: Int,
) : GameItem {
    override fun getViewType() = 0
}
