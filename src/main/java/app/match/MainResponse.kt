package app.match

import json.JsonKey

/**
 * The main screen line of a feed item: the pitch number and result type of the latest pitch, its
 * text and the text's type (batting result code).
 */
data class MainResponse(
    @JsonKey("pitchNumber") val pitchNumber: Int?,
    @JsonKey("pitResultType") val pitResultType: Int?,
    @JsonKey("text") val text: String?,
    @JsonKey("textType") val textType: Int?
)
