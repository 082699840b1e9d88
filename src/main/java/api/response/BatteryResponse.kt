package api.response

import m3.b_2

/**
 * 投捕搭档接口响应模型
 * @property id ID
 * @property homeTeam 主队投捕搭档信息
 * @property awayTeam 客队投捕搭档信息
 */
data class BatteryResponse(
    @b_2("Id") val id: String?,
    @b_2("Home") val homeTeam: BatteryTeam?,
    @b_2("Visitor") val awayTeam: BatteryTeam?
) : ApiResponse {
    /**
     * 投捕搭档队伍信息
     * @property teamId 队伍ID
     * @property catcherList 捕手列表
     * @property pitcherList 投手列表
     */
    data class BatteryTeam(
        @b_2("Id") val teamId: String?,
        @b_2("Catcher") val catcherList: List<BatteryPlayer>?,
        @b_2("Pitcher") val pitcherList: List<BatteryPlayer>?
    )
    
    /**
     * 投捕搭档球员信息
     * @property id 球员ID
     * @property name 球员姓名
     */
    data class BatteryPlayer(
        @b_2("Id") val id: String?,
        @b_2("Name") val name: String?
    )
}
