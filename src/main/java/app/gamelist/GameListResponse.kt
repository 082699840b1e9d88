package app.gamelist

import m3.JsonKey

/**
 * Every field is nullable, so a partial response still maps. A null sections list and an empty one
 * both mean nothing to show.
 */
data class GameListResponse(
    @JsonKey("group") val group: String?,
    @JsonKey("sections") val sections: List<GameList>?
) {
    data class GameList(
        @JsonKey("header") val header: HeaderInfo?,
        @JsonKey("note") val note: String?,
        @JsonKey("games") val games: List<Game>?,
        @JsonKey("link") val link: LinkInfo?
    )

    /**
     * These keys are capitalised, unlike the camelCase keys elsewhere. The annotations hold the
     * wire names, so the Kotlin names can stay camelCase.
     */
    data class CatalogLink (
        @JsonKey("Text") val text: String?,
        @JsonKey("Url") val url: String?,
        @JsonKey("Id") val id: String?
    )

    /**
     * gameLinkUrl is the only non-null field in Game, so callers can use it without a null check,
     * but every game entry in the payload is expected to carry it.
     */
    data class Game(
        @JsonKey("id") val id: String?,
        @JsonKey("genreId") val genreId: String?,
        @JsonKey("gameKindId") val gameKindId: String?,
        @JsonKey("subTitle") val subTitle: String?,
        @JsonKey("adParam") val adParam: String?,
        @JsonKey("liveMode") val liveMode: Boolean?,
        @JsonKey("deliveryType") val deliveryType: Int?,
        @JsonKey("additionalInfo") val additionalInfo: String?,
        @JsonKey("stadium") val stadium: String?,
        @JsonKey("live") val live: Live?,
        @JsonKey("stTb") val stTb: Int?,
        @JsonKey("displayStatusName") val displayStatusName: String?,
        @JsonKey("statusId") val statusId: Int?,
        @JsonKey("isLive") val isLive: Boolean?,
        @JsonKey("time") val time: String?,
        @JsonKey("result") val result: Int?,
        @JsonKey("gameLinkUrl") val gameLinkUrl: String,
        @JsonKey("bsor") val bsor: Bsor?,
        @JsonKey("home") val home: Team?,
        @JsonKey("visitor") val visitor: Team?,
        @JsonKey("freeText") val freeText: String?,
        @JsonKey("catalogLink") val catalogLink: CatalogLink?
    )

    /**
     * otherMediaLinks is non-null and has no default, unlike every other field here. The
     * Ios/Android pairs are both kept, and each platform reads its own half.
     */
    data class Live(
        @JsonKey("statusId") val statusId: Int?,
        @JsonKey("live") val live: Boolean?,
        @JsonKey("text") val text: String?,
        @JsonKey("permission") val permission: Boolean?,
        @JsonKey("sourceId") val sourceId: Int?,
        @JsonKey("url") val url: String?,
        @JsonKey("linkText") val linkText: String?,
        @JsonKey("externalFlag") val externalFlag: Boolean?,
        @JsonKey("sec") val sec: String?,
        @JsonKey("playlistId") val playlistId: String?,
        @JsonKey("channelName") val channelName: String?,
        @JsonKey("channelLinkUrl") val channelLinkUrl: String?,
        @JsonKey("bannerImageUrl") val bannerImageUrl: String?,
        @JsonKey("bannerImageLinkUrl") val bannerImageLinkUrl: String?,
        @JsonKey("daiAssetKey") val daiAssetKey: String?,
        @JsonKey("daiCh") val daiCh: String?,
        @JsonKey("daiMainM3u8") val daiMainM3u8: String?,
        @JsonKey("daiBackupM3u8") val daiBackupM3u8: String?,
        @JsonKey("isAppNativePlayerGenre") val isAppNativePlayerGenre: Boolean?,
        @JsonKey("adTagUrlIos") val adTagUrlIos: String?,
        @JsonKey("adTagUrlAndroid") val adTagUrlAndroid: String?,
        @JsonKey("daiIuIos") val daiIuIos: String?,
        @JsonKey("daiIuAndroid") val daiIuAndroid: String?,
        @JsonKey("daiCustParamsIos") val daiCustParamsIos: String?,
        @JsonKey("daiCustParamsAndroid") val daiCustParamsAndroid: String?,
        @JsonKey("daiSrIos") val daiSrIos: String?,
        @JsonKey("daiSrAndroid") val daiSrAndroid: String?,
        @JsonKey("serviceTypeIos") val serviceTypeIos: String?,
        @JsonKey("serviceTypeAndroid") val serviceTypeAndroid: String?,
        @JsonKey("headerTitle") val headerTitle: String?,
        @JsonKey("pipEnabledIos") val pipEnabledIos: Boolean?,
        @JsonKey("pipEnabledAndroid") val pipEnabledAndroid: Boolean?,
        @JsonKey("otherMediaLinks") val otherMediaLinks: List<OtherMediaLink>,
        @JsonKey("otherMediaTitle") val otherMediaTitle: String?

    )

    data class OtherMediaLink(
        @JsonKey("url")val url: String?,
        @JsonKey("thumbnail")val thumbnail: String?
    )

    /**
     * Counts arrive as strings, not numbers, so numeric use needs parsing that can fail on
     * non-digit text.
     */
    data class Bsor(
        @JsonKey("ball") val ball: String?,
        @JsonKey("strike") val strike: String?,
        @JsonKey("out") val out: String?,
        @JsonKey("runner") val runner: String?
    )

    /**
     * score is a String as well, so it may hold text that is not a number.
     */
    data class Team(
        @JsonKey("id") val id: String?,
        @JsonKey("parentTeamId") val parentTeamId: String?,
        @JsonKey("japanese") val japanese: String?,
        @JsonKey("name") val name: String?,
        @JsonKey("minName") val minName: String?,
        @JsonKey("subText") val subText: String?,
        @JsonKey("color") val color: String?,
        @JsonKey("logoUrl") val logoUrl: String?,
        @JsonKey("score") val score: String?,
        @JsonKey("firstPlayer") val firstPlayer: Player?,
        @JsonKey("secondPlayer") val secondPlayer: Player?
    )

    data class Player(
        @JsonKey("type") val type: String?,
        @JsonKey("name") val name: String?
    )
}
