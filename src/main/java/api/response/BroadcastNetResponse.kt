package api.response

import m3.b_2

/**
 * 网络直播接口响应模型
 * @property id ID
 * @property broadcasts 网络直播渠道列表
 */
data class BroadcastNetResponse(
    @b_2("Id") val id: String?,
    @b_2("Broadcasts") val broadcasts: List<GameBroadcastNetChannel>?
) : ApiResponse {
    /**
     * 网络直播渠道信息
     * @property name 渠道名称
     */
    data class GameBroadcastNetChannel(
        @b_2("Name") override val name: String?
    ) : Named
}
