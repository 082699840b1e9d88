package app.match

import json.JsonKey

/**
 * The sub screen line of a feed item.
 */
data class SubResponse(
    @JsonKey("text") val text: String?
)
