/*
 * Wraps a numeric game status id and classifies it into the ended and no-game groups defined by
 * the private constants.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model

import java.io.Serializable

data class GameStatus(val id: Int) : Serializable {

    companion object {
        @Suppress("ConstPropertyName")
        private const val STATUS_ID_BEFORE = 1
        @Suppress("ConstPropertyName")
        private const val STATUS_ID_START_DELAY = 2
        @Suppress("ConstPropertyName")
        private const val STATUS_ID_PLAYING = 3
        @Suppress("ConstPropertyName")
        private const val STATUS_ID_PLAYING_STOP = 4
        @Suppress("ConstPropertyName")
        private const val STATUS_ID_END = 5
        @Suppress("ConstPropertyName")
        private const val STATUS_ID_BEFORE_SUSPEND = 6
        @Suppress("ConstPropertyName")
        private const val STATUS_ID_NO_GAME = 7
        @Suppress("ConstPropertyName")
        private const val STATUS_ID_SUSPENDED = 8
    }

    /**
     * Ids 5, 6 and 7 count as ended. Id 8 (SUSPENDED) and ids 1 to 4 give false.
     */
    fun isEnd(): Boolean {
        return id == STATUS_ID_END || id == STATUS_ID_BEFORE_SUSPEND || id == STATUS_ID_NO_GAME
    }
    /**
     * Matches ids 6 and 7 only, a subset of isEnd. For example, id 7 is true for both checks,
     * while id 5 is true only for isEnd.
     */
    fun isNoGame(): Boolean {
        return id == STATUS_ID_BEFORE_SUSPEND || id == STATUS_ID_NO_GAME
    }
}
