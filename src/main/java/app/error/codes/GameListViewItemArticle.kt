/*
 * A GameItem with no state and view type 0, whose instances all compare equal.
 */
package app.error.codes

class GameListViewItemArticle(
) : GameItem {
    override fun getViewType() = 0



    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // With no fields to compare, any other instance of this class counts as equal.
        if (other !is GameListViewItemArticle) return false

        return true
    }

    override fun hashCode(): Int {
        // Holds no state, so all instances share one hash.
        return javaClass.hashCode()
    }

    override fun toString(): String {
        return "GameListViewItemArticle(article=null, pos=0)"
    }
}
