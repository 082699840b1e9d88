/*
 * A list item that carries only text, with view type 7.
 */
package app.error.codes

class GameListViewNote(
    val text: String

) : GameItem {
    override fun getViewType() = 7
}
