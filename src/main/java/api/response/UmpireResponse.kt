package api.response

import json.JsonKey

/**
 * Every field is nullable, so any umpire position may be missing.
 */
data class UmpireResponse(
    @JsonKey("Id") val id: String?,
    @JsonKey("First") val first: String?,
    @JsonKey("Left") val left: String?,
    @JsonKey("Plate") val plate: String?,
    @JsonKey("Right") val right: String?,
    @JsonKey("Second") val second: String?,
    @JsonKey("Third") val third: String?
) : ApiResponse
