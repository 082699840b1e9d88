/*
 * Gson-mapped response carrying one record's head-to-head figures for the home and visiting teams,
 * each parsed into a nested StatsVsTeam; absent JSON keys leave fields null.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class TeamStatsVsResponse(
    @SerializedName("Id") val id: String?,
    @SerializedName("Home") val homeTeam: StatsVsTeam?,
    @SerializedName("Visitor") val awayTeam: StatsVsTeam?
) : ApiResponse {
    /**
     * One shape serves both sides; avg and era arrive as strings, while hits, home runs and runs
     * are integers.
     */
    data class StatsVsTeam(
        @SerializedName("Avg") val avg: String?,
        @SerializedName("Era") val era: String?,
        @SerializedName("Hit") val hit: Int?,
        @SerializedName("Homerun") val homeRun: Int?,
        @SerializedName("Id") val id: String?,
        @SerializedName("Run") val run: Int?,
        @SerializedName("Vod") val vod: String?
    )
}
