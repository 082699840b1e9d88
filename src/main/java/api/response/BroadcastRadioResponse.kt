package api.response

import com.google.gson.annotations.SerializedName

/**
 * 广播直播接口响应模型
 * @property id ID
 * @property broadcasts 广播渠道列表
 */
data class BroadcastRadioResponse(
    @SerializedName("Id") val id: String?,
    @SerializedName("Broadcasts") val broadcasts: List<GameBroadcastRadioChannel>?
) : ApiResponse {
    /**
     * 广播渠道信息
     * @property name 渠道名称
     */
    data class GameBroadcastRadioChannel(
        @SerializedName("Name") override val name: String?
    ) : Named
}
