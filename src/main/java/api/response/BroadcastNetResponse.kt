package api.response

import com.google.gson.annotations.SerializedName

/**
 * 网络直播接口响应模型
 * @property id ID
 * @property broadcasts 网络直播渠道列表
 */
data class BroadcastNetResponse(
    @SerializedName("Id") val id: String?,
    @SerializedName("Broadcasts") val broadcasts: List<GameBroadcastNetChannel>?
) : ApiResponse {
    /**
     * 网络直播渠道信息
     * @property name 渠道名称
     */
    data class GameBroadcastNetChannel(
        @SerializedName("Name") override val name: String?
    ) : Named
}
