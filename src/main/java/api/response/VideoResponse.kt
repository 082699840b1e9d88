package api.response

import m3.b_2

/**
 * 获取视频列表接口响应模型
 * @property id ID
 * @property videos 视频列表
 */
data class VideoResponse(
    @b_2("Id") val id: String?,
    @b_2("Videos") val videos: List<VideoDetail>?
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
        @b_2("ChannelName") val channelName: String?,
        @b_2("ChannelUrl") val channelUrl: String?,
        @b_2("DurationText") val durationText: String?,
        @b_2("PlayUrl") val playUrl: String?,
        @b_2("ThumUrl") val thumUrl: String?,
        @b_2("Title") val title: String?
    )
}
