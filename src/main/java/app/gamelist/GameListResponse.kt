/*
 * Gson data classes that mirror one JSON game-list response. It nests from a group with its
 * sections, down to each section's games, and down to each game's live-stream settings, count
 * values and home and visitor teams with their players. Gson fills every field by reflection,
 * using the exact key in its @SerializedName. Most fields are nullable, and a key missing from the
 * JSON leaves its nullable field null. Readers must therefore null-check each level before going
 * deeper.
 */
package app.gamelist

import com.google.gson.annotations.SerializedName

/**
 * Root of the parsed JSON. Either property may be null when its key is absent, so callers walking
 * sections need a null or empty fallback.
 */
data class GameListResponse(
    @SerializedName("group") val group: String?,
    @SerializedName("sections") val sections: List<GameList>?
) {
    /**
     * One section of the list. Its games list may be null or empty, and each entry is a Game
     * parsed as described below.
     */
    data class GameList(
        @SerializedName("header") val header: HeaderInfo?,
        @SerializedName("note") val note: String?,
        @SerializedName("games") val games: List<Game>?,
        @SerializedName("link") val link: LinkInfo?
    )

    data class CatalogLink (
        @SerializedName("Text") val text: String?,
        @SerializedName("Url") val url: String?,
        @SerializedName("Id") val id: String?
    )

    /**
     * The statusId here and the one inside Live are read from separate keys at different nesting
     * levels. Likewise isLive, liveMode and the live object are three distinct keys, and nothing
     * in this class keeps them consistent with one another.
     */
    data class Game(
        @SerializedName("id") val id: String?,
        @SerializedName("genreId") val genreId: String?,
        @SerializedName("gameKindId") val gameKindId: String?,
        @SerializedName("subTitle") val subTitle: String?,
        @SerializedName("adParam") val adParam: String?,
        @SerializedName("liveMode") val liveMode: Boolean?,
        @SerializedName("deliveryType") val deliveryType: Int?,
        @SerializedName("additionalInfo") val additionalInfo: String?,
        @SerializedName("stadium") val stadium: String?,
        @SerializedName("live") val live: Live?,
        @SerializedName("stTb") val stTb: Int?,
        @SerializedName("displayStatusName") val displayStatusName: String?,
        @SerializedName("statusId") val statusId: Int?,
        @SerializedName("isLive") val isLive: Boolean?,
        @SerializedName("time") val time: String?,
        @SerializedName("result") val result: Int?,
        @SerializedName("gameLinkUrl") val gameLinkUrl: String,
        @SerializedName("bsor") val bsor: Bsor?,
        @SerializedName("home") val home: Team?,
        @SerializedName("visitor") val visitor: Team?,
        @SerializedName("freeText") val freeText: String?,
        @SerializedName("catalogLink") val catalogLink: CatalogLink?
    )

    /**
     * Many settings come in pairs with an Ios and an Android suffix, one key per platform. Each
     * value is parsed independently, so either half of a pair can be present while the other is
     * null.
     */
    data class Live(
        @SerializedName("statusId") val statusId: Int?,
        @SerializedName("live") val live: Boolean?,
        @SerializedName("text") val text: String?,
        @SerializedName("permission") val permission: Boolean?,
        @SerializedName("sourceId") val sourceId: Int?,
        @SerializedName("url") val url: String?,
        @SerializedName("linkText") val linkText: String?,
        @SerializedName("externalFlag") val externalFlag: Boolean?,
        @SerializedName("sec") val sec: String?,
        @SerializedName("playlistId") val playlistId: String?,
        @SerializedName("channelName") val channelName: String?,
        @SerializedName("channelLinkUrl") val channelLinkUrl: String?,
        @SerializedName("bannerImageUrl") val bannerImageUrl: String?,
        @SerializedName("bannerImageLinkUrl") val bannerImageLinkUrl: String?,
        @SerializedName("daiAssetKey") val daiAssetKey: String?,
        @SerializedName("daiCh") val daiCh: String?,
        @SerializedName("daiMainM3u8") val daiMainM3u8: String?,
        @SerializedName("daiBackupM3u8") val daiBackupM3u8: String?,
        @SerializedName("isAppNativePlayerGenre") val isAppNativePlayerGenre: Boolean?,
        @SerializedName("adTagUrlIos") val adTagUrlIos: String?,
        @SerializedName("adTagUrlAndroid") val adTagUrlAndroid: String?,
        @SerializedName("daiIuIos") val daiIuIos: String?,
        @SerializedName("daiIuAndroid") val daiIuAndroid: String?,
        @SerializedName("daiCustParamsIos") val daiCustParamsIos: String?,
        @SerializedName("daiCustParamsAndroid") val daiCustParamsAndroid: String?,
        @SerializedName("daiSrIos") val daiSrIos: String?,
        @SerializedName("daiSrAndroid") val daiSrAndroid: String?,
        @SerializedName("serviceTypeIos") val serviceTypeIos: String?,
        @SerializedName("serviceTypeAndroid") val serviceTypeAndroid: String?,
        @SerializedName("headerTitle") val headerTitle: String?,
        @SerializedName("pipEnabledIos") val pipEnabledIos: Boolean?,
        @SerializedName("pipEnabledAndroid") val pipEnabledAndroid: Boolean?,
        @SerializedName("otherMediaLinks") val otherMediaLinks: List<OtherMediaLink>,
        @SerializedName("otherMediaTitle") val otherMediaTitle: String?

    )

    /**
     * An entry of otherMediaLinks. Both url and thumbnail are optional.
     */
    data class OtherMediaLink(
        @SerializedName("url")val url: String?,
        @SerializedName("thumbnail")val thumbnail: String?
    )

    /**
     * All four values are strings, not numbers. Numeric use needs parsing, which must cope with
     * null or non-digit text.
     */
    data class Bsor(
        @SerializedName("ball") val ball: String?,
        @SerializedName("strike") val strike: String?,
        @SerializedName("out") val out: String?,
        @SerializedName("runner") val runner: String?
    )

    /**
     * Score is also kept as a String. The two Player fields are optional and may each be null.
     */
    data class Team(
        @SerializedName("id") val id: String?,
        @SerializedName("parentTeamId") val parentTeamId: String?,
        @SerializedName("japanese") val japanese: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("minName") val minName: String?,
        @SerializedName("subText") val subText: String?,
        @SerializedName("color") val color: String?,
        @SerializedName("logoUrl") val logoUrl: String?,
        @SerializedName("score") val score: String?,
        @SerializedName("firstPlayer") val firstPlayer: Player?,
        @SerializedName("secondPlayer") val secondPlayer: Player?
    )

    /**
     * A player entry with a type label and a name, both optional strings.
     */
    data class Player(
        @SerializedName("type") val type: String?,
        @SerializedName("name") val name: String?
    )
}
