package app.match

import com.google.gson.annotations.SerializedName

/**
 * The main screen line of a feed item: the pitch number and result type of the latest pitch, its
 * text and the text's type (batting result code).
 */
data class MainResponse(
    @SerializedName("pitchNumber") val pitchNumber: Int?,
    @SerializedName("pitResultType") val pitResultType: Int?,
    @SerializedName("text") val text: String?,
    @SerializedName("textType") val textType: Int?
)
