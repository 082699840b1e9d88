/*
 * A list item that pairs display text with a URL, with view type 4.
 */
package app.error.codes

class GameListViewLink(
    val text: String,
    val url: String
) : GameItem {
    override fun getViewType() = 4
}
