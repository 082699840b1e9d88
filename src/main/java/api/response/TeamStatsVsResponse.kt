package api.response

import json.JsonKey

/**
 * Every field is nullable. The JSON keys Home and Visitor map to homeTeam and awayTeam.
 */
data class TeamStatsVsResponse(
    @JsonKey("Id") val id: String?,
    @JsonKey("Home") val homeTeam: StatsVsTeam?,
    @JsonKey("Visitor") val awayTeam: StatsVsTeam?
) : ApiResponse {
    data class StatsVsTeam(
        @JsonKey("Avg") val avg: String?,
        @JsonKey("Era") val era: String?,
        @JsonKey("Hit") val hit: Int?,
        @JsonKey("Homerun") val homeRun: Int?,
        @JsonKey("Id") val id: String?,
        @JsonKey("Run") val run: Int?,
        @JsonKey("Vod") val vod: String?
    )
}
