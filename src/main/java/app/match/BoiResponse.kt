package app.match

import json.JsonKey

/**
 * The ball orbit image of a feed item, by its numeric id.
 */
data class BoiResponse(
    @JsonKey("imageId") val imageId: String?
)
