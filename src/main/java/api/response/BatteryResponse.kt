package api.response

import com.google.gson.annotations.SerializedName

/**
 * 投捕搭档接口响应模型
 * @property id ID
 * @property homeTeam 主队投捕搭档信息
 * @property awayTeam 客队投捕搭档信息
 */
data class BatteryResponse(
    @SerializedName("Id") val id: String?,
    @SerializedName("Home") val homeTeam: BatteryTeam?,
    @SerializedName("Visitor") val awayTeam: BatteryTeam?
) : ApiResponse {
    /**
     * 投捕搭档队伍信息
     * @property teamId 队伍ID
     * @property catcherList 捕手列表
     * @property pitcherList 投手列表
     */
    data class BatteryTeam(
        @SerializedName("Id") val teamId: String?,
        @SerializedName("Catcher") val catcherList: List<BatteryPlayer>?,
        @SerializedName("Pitcher") val pitcherList: List<BatteryPlayer>?
    )
    
    /**
     * 投捕搭档球员信息
     * @property id 球员ID
     * @property name 球员姓名
     */
    data class BatteryPlayer(
        @SerializedName("Id") val id: String?,
        @SerializedName("Name") val name: String?
    )
}
