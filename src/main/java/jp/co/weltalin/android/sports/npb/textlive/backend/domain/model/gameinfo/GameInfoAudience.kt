/*
 * Audience-count section: the given text serves as id, subtitle is the always-empty optionText,
 * and title is fixed.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.gameinfo

class GameInfoAudience(
    val text: String,
) : GameHeader, GameInfoSection {
    override val title = "観客数"
    override val id: String
        get() = text
    override val subtitle: String
        get() = optionText
    val optionText = ""

    /**
     * title and optionText are constants, so in practice two instances are equal exactly when
     * their text matches; hashCode follows the same three fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GameInfoAudience) return false

        if (text != other.text) return false
        if (title != other.title) return false
        if (optionText != other.optionText) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + optionText.hashCode()
        return result
    }

    override fun toString(): String = "GameInfoAudience(text=$text, title=$title, optionText=$optionText)"
}
