/*
 * Gson reads one play's status from short JSON keys.
 */
package app.match

import com.google.gson.annotations.SerializedName

/**
 * Gson bypasses the Kotlin constructor, so a missing key for a non-null Int leaves it 0.
 */
data class StatusResponse(

        @SerializedName("P")
        val playId: Int,

        @SerializedName("S")
        val playStatusId: Int,

        @SerializedName("C")
        val playStatusComment: String?,

        @SerializedName("I")
        val inning: Int,

        @SerializedName("TB")
        val topBottomType: Int

)
