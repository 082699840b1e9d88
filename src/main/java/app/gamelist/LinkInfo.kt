package app.gamelist

import m3.JsonKey

/**
 * A link under a section: the text to show and the URL to open. Either may be missing.
 */
data class LinkInfo(
    @JsonKey("text") val text: String?,
    @JsonKey("url") val url: String?
)
