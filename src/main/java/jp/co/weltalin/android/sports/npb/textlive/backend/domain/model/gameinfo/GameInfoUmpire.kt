/*
 * Holds the umpires' names for one game as a game info section; only the left and right entries
 * may be null.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.gameinfo

data class GameInfoUmpire(
    /**
     * 球審
     */
    val plate: String,
    /**
     * 一塁塁審
     */
    val first: String,
    /**
     * 二塁塁審
     */
    val second: String,
    /**
     * 三塁塁審
     */
    val third: String,
    /**
     * 左塁審
     */
    val left: String?,
    /**
     * 右塁審
     */
    val right: String?
) : GameInfoSection
