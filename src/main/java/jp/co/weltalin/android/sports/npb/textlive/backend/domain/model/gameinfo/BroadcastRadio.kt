/*
 * Radio section of game info, shaped like the net one: casts are kept as a GameInfo2Item list and
 * joined into text for id, while count is fixed at 8, subtitle is empty and credit is null.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.gameinfo

class BroadcastRadio(
    castList: ArrayList<Cast>
) : GameInfo2, GameInfoSection {
    override val title = "ラジオ放送"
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

    val text = castList.joinToString("、") { cast -> cast.name }
    val displayOrder = 8
    val creditText = ""

    /**
     * Equality covers title, castList and credit; text is derived from castList, so it is not
     * compared separately, and hashCode mixes the same three fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BroadcastRadio) return false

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

    override fun toString(): String = "BroadcastRadio(title=$title, castList=$castList, credit=$credit)"
}
