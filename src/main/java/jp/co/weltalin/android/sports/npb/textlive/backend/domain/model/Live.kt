/*
 * Holds the live-viewing settings of a game as nullable values, with separate iOS and Android
 * variants of several settings side by side. Every field may be null, so each read needs a null
 * check. The class is Java-serializable, and GameDetailParam writes it into a Parcel that way. Any
 * non-null otherMediaLinks list and its OtherMediaLink elements must therefore be serializable at
 * runtime.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model

import java.io.Serializable

class Live(
    val statusId: Int?,
    val permission: Boolean?,
    val sourceId: Int?,
    val url: String?,
    val linkText: String?,
    val externalFlag: Boolean?,
    val sec: String?,
    val playlistId: String?,
    val channelName: String?,
    val channelLinkUrl: String?,
    val bannerImageUrl: String?,
    val bannerImageLinkUrl: String?,
    val daiAssetKey: String?,
    val daiCh: String?,
    val daiMainM3u8: String?,
    val daiBackupM3u8: String?,
    val isAppNativePlayer: Boolean?,
    val adTagUrlIos: String?,
    val adTagUrlAndroid: String?,
    val daiIuIos: String?,
    val daiIuAndroid: String?,
    val daiCustParamsIos: String?,
    val daiCustParamsAndroid: String?,
    val daiSrIos: String?,
    val daiSrAndroid: String?,
    val serviceTypeIos: String?,
    val serviceTypeAndroid: String?,
    val headerTitle: String?,
    val pipEnabledIos: Boolean?,
    val pipEnabledAndroid: Boolean?,
    val otherMediaLinks: List<OtherMediaLink>?,
    val otherMediaTitle: String?
) : Serializable
