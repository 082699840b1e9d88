package api.response

import m3.b_2

/**
 * 广播直播接口响应模型
 * @property id ID
 * @property broadcasts 广播渠道列表
 */
data class BroadcastRadioResponse(
    @b_2("Id") val id: String?,
    @b_2("Broadcasts") val broadcasts: List<GameBroadcastRadioChannel>?
) : ApiResponse {
    /**
     * 广播渠道信息
     * @property name 渠道名称
     */
    data class GameBroadcastRadioChannel(
        @b_2("Name") override val name: String?
    ) : Named
}
