/*
 * Gson maps short JSON keys onto a name and a number for each of the three base runners.
 */
package app.match

import com.google.gson.annotations.SerializedName

/**
 * Runner numbers are kept as strings, not ints, and a missing key leaves that field null.
 */
data class RunnerResponse(
        @SerializedName("F")
        val firstRunnerName: String?,
        @SerializedName("FN")
        val firstRunnerNumber: String?,
        @SerializedName("S")
        val secondRunnerName: String?,
        @SerializedName("SN")
        val secondRunnerNumber: String?,

        @SerializedName("T")
        val thirdRunnerName: String?,
        @SerializedName("TN")
        val thirdRunnerNumber: String?
)
