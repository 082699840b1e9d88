/*
 * TV section of game info: like the net and radio sections it joins cast names into id, but it
 * also keeps a Credit whose description becomes subtitle, and its count is 0 rather than 8.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.gameinfo

class BroadcastTv(
    castList: ArrayList<Cast>,
    credit: Credit
) : GameInfo2, GameInfoSection {
    override val title = "テレビ放送"
    override val id: String
        get() = text
    override val count: Int
        get() = displayOrder
    override val subtitle: String
        get() = creditText
    val castList: List<GameInfo2Item> = castList
    val credit: GameInfo2Marker? = credit
    data class Cast(
        override val name: String
    ) : GameInfo2Item

    val text = castList.joinToString("、") { cast -> cast.name }
    val displayOrder = 0
    /**
     * Read from the constructor's Credit, so a default Credit() yields its default description as
     * subtitle.
     */
    val creditText = credit.description ?: ""

    data class Credit(
        val description: String = "(番組表.Gガイド)"
    ) : GameInfo2Marker

    /**
     * Two TV sections are equal when title, casts and Credit match; Credit is a data class, so it
     * compares by description.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BroadcastTv) return false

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

    override fun toString(): String = "BroadcastTv(title=$title, castList=$castList, credit=$credit)"
}
