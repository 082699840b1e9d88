package app.match

import com.google.gson.annotations.SerializedName

/**
 * The sub screen line of a feed item.
 */
data class SubResponse(
    @SerializedName("text") val text: String?
)
