package app.match

import com.google.gson.annotations.SerializedName

/**
 * The ball orbit image of a feed item, by its numeric id.
 */
data class BoiResponse(
    @SerializedName("imageId") val imageId: String?
)
