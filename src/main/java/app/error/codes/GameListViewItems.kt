package app.error.codes

/**
 * Main items are required; extraItems may be null rather than empty.
 */
class GameListViewItems(
    val gameListViewItem: List<GameItem>,
    val extraItems: List<GameItem>?
) {
    /** The main items under the name the screens read. */
    val items: List<GameItem> get() = gameListViewItem
}
