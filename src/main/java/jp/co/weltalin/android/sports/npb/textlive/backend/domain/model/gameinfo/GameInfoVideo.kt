/*
 * Carries the game's videos as a game info section; each item holds its title, thumbnail and play
 * URLs, duration text and provider details.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.gameinfo

data class GameInfoVideo(
    val itemList: List<Item>
) : GameInfoSection {
    data class Item(
        val title: String,
        // TODO: Kotlinの命名規則は "Url"はどっちの表記が正しいです？
        val thumbNailUrl: String,
        val playUrl: String,
        val durationText: String,
        val providerName: String,
        val providerUrl: String
    )
}
