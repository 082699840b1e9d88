/*
 * Net-streaming section of game info: the constructor's casts are kept as a GameInfo2Item list and
 * joined into one name string, which the GameInfoSection and GameInfo2 members read through
 * getters. title, count and subtitle are fixed values, and credit is always null.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.gameinfo

class BroadcastNet(
    castList: ArrayList<Cast>
) : GameInfo2, GameInfoSection {
    override val title = "ネット配信"
    override val id: String
        get() = text
    override val count: Int
        get() = displayOrder
    override val subtitle: String
        get() = creditText
    val castList: List<GameInfo2Item> = castList
    val credit: GameInfo2Marker? = null
    data class Cast(
        override val name: String
    ) : GameInfo2Item

    /**
     * Built once from the constructor list, so casts "A" and "B" give id "A、B"; an empty list
     * gives an empty id.
     */
    val text = castList.joinToString("、") { cast -> cast.name }
    val displayOrder = 8
    val creditText = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BroadcastNet) return false

        if (title != other.title) return false
        if (castList != other.castList) return false
        if (credit != other.credit) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + castList.hashCode()
        result = 31 * result + (credit?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "BroadcastNet(title=$title, castList=$castList, credit=$credit)"
}
