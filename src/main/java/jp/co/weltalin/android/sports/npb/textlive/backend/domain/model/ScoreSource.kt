/*
 * Defines the texts a score display needs, plus optional game detail parameters. Score returns the
 * values stored in it. EmptyScore returns empty strings and a null for when there is no score to
 * show.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model

interface ScoreSource {
    fun statusText(): String
    fun homeText(): String
    fun visitorText(): String
    fun summaryText(): String
    fun gameDetailParams(): GameDetailParams?

    data class Score(
        private val statusText: String,
        private val homeText: String,
        private val visitorText: String,
        private val gameDetailParams: GameDetailParams?
    ) : ScoreSource {
        override fun gameDetailParams(): GameDetailParams? = gameDetailParams
        override fun homeText(): String = homeText
        override fun statusText(): String = statusText
        // The texts are joined with no separator; for example, status "Final", visitor "3" and
        // home "5" give "Final35".
        override fun summaryText(): String = statusText() + visitorText() + homeText()
        override fun visitorText(): String = visitorText
    }

    class EmptyScore : ScoreSource {
        override fun gameDetailParams(): GameDetailParams? = null
        override fun homeText(): String = ""
        override fun statusText(): String = ""
        override fun summaryText(): String = ""
        override fun visitorText(): String = ""
    }
}
