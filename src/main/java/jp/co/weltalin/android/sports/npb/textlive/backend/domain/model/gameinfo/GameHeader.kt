/*
 * Read-only header of a game: its id, title and subtitle.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.gameinfo

interface GameHeader {
    val id: String
    val title: String
    val subtitle: String
}
