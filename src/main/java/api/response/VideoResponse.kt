package api.response

import com.google.gson.annotations.SerializedName

/**
 * 获取视频列表接口响应模型
 * @property id ID
 * @property videos 视频列表
 */
data class VideoResponse(
    @SerializedName("Id") val id: String?,
    @SerializedName("Videos") val videos: List<VideoDetail>?
) : ApiResponse {

    /**
     * 视频详情数据模型
     * @property channelName 频道名称
     * @property channelUrl 频道URL
     * @property durationText 视频时长文本
     * @property playUrl 播放地址
     * @property thumUrl 缩略图URL
     * @property title 视频标题
     */
    data class VideoDetail(
        @SerializedName("ChannelName") val channelName: String?,
        @SerializedName("ChannelUrl") val channelUrl: String?,
        @SerializedName("DurationText") val durationText: String?,
        @SerializedName("PlayUrl") val playUrl: String?,
        @SerializedName("ThumUrl") val thumUrl: String?,
        @SerializedName("Title") val title: String?
    )
}
