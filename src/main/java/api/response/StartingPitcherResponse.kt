/*
 * Gson model for a game's starting pitchers, using the same "Home" and "Visitor" keys as the
 * starting-member response, but each team holds a single "Player" object rather than a list. Each
 * pitcher carries two StarterStats blocks, which pair by number with the response-level Stat1Title
 * and Stat2Title strings.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class StartingPitcherResponse(
    @field:SerializedName("Id") val id: String?,
    @field:SerializedName("Home") val homeTeam: StartingTeam?,
    @field:SerializedName("Visitor") val awayTeam: StartingTeam?,
    @field:SerializedName("PitcherType") val pitcherType: Int?,
    @field:SerializedName("Stat1Title") val stat1Title: String?,
    @field:SerializedName("Stat2Title") val stat2Title: String?
) : ApiResponse {
    data class StartingTeam(
        @field:SerializedName("Id") val teamId: String?,
        @field:SerializedName("Player") val starterPlayer: StarterPlayer?
    )

    data class StarterPlayer(
        @field:SerializedName("BackNumber") val backNumber: String?,
        @field:SerializedName("Grade") val grade: Int?,
        @field:SerializedName("Id") val id: String?,
        @field:SerializedName("Name") val name: String?,
        @field:SerializedName("PitchingArm") val pitchingArm: Int?,
        @field:SerializedName("Stat1") val starterStats1: StarterStats?,
        @field:SerializedName("Stat2") val starterStats2: StarterStats?
    )

    /**
     * Era stays as the raw JSON string, while games, wins and losses are integers; a missing key
     * leaves its property null.
     */
    data class StarterStats(
        @field:SerializedName("Era") val era: String?,
        @field:SerializedName("Game") val game: Int?,
        @field:SerializedName("Lose") val lose: Int?,
        @field:SerializedName("Win") val win: Int?
    )
}
