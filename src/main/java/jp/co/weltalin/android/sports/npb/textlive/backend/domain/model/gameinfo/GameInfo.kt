/*
 * Ordered list of game-info sections; equality, hashCode and toString all delegate to that list,
 * so two instances with equal sections in the same order compare equal.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.gameinfo

class GameInfo(
    gameInfoItemList: ArrayList<GameInfoSection>
) {
    val gameInfoItemList: List<GameInfoSection> = gameInfoItemList

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GameInfo) return false

        if (gameInfoItemList != other.gameInfoItemList) return false

        return true
    }

    override fun hashCode(): Int = gameInfoItemList.hashCode()

    override fun toString(): String = "GameInfo(gameInfoItemList=$gameInfoItemList)"
}
