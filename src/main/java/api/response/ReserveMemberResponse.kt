/*
 * Gson-mapped response pairing an id with home and visiting reserve player lists; unlike
 * OrderResponse's nested types, these implement no shared interfaces.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class ReserveMemberResponse(
    @field:SerializedName("Id") val id: String?,
    @field:SerializedName("Home") val homeTeam: ReserveTeam?,
    @field:SerializedName("Visitor") val awayTeam: ReserveTeam?
) : ApiResponse {

    data class ReserveTeam(
        @field:SerializedName("Id") val teamId: String?,
        @field:SerializedName("Player") val reservePlayerList: List<ReservePlayer>?
    )

    /**
     * Batting type, pitching arm and position type arrive as raw Int codes and are not translated
     * here.
     */
    data class ReservePlayer(
        @field:SerializedName("BattingType") val battingType: Int?,
        @field:SerializedName("Id") val id: String?,
        @field:SerializedName("Name") val name: String?,
        @field:SerializedName("PitchingArm") val pitchingArm: Int?,
        @field:SerializedName("PositionType") val positionType: Int?
    )
}
