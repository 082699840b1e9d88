/*
 * Gson reads a JSON object keyed by short codes into the nine fielding positions, each holding a
 * nullable player name.
 */
package app.match

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a position whose key is absent or null in the JSON stays null
 * instead of failing the parse.
 */
data class PositionResponse(
        @SerializedName("P")
        val pitcherName: String?,

        @SerializedName("C")
        val catcherName: String?,

        @SerializedName("FB")
        val firstBasemanName: String?,

        @SerializedName("SB")
        val secondBasemanName: String?,

        @SerializedName("TB")
        val thirdBasemanName: String?,

        @SerializedName("SS")
        val shortStopName: String?,

        @SerializedName("LF")
        val leftFielderName: String?,

        @SerializedName("CF")
        val centerFielderName: String?,

        @SerializedName("RF")
        val rightFielderName: String?
)
