/*
 * A game info section holding a link's display text and its URL.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.gameinfo

data class GameInfoCatalogLink(
    val text: String,
    val url: String,
): GameInfoSection
