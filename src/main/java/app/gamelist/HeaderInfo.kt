package app.gamelist

import m3.JsonKey

/**
 * A section header: its title and its colour as "0xRRGGBB". Either may be missing.
 */
data class HeaderInfo(
    @JsonKey("title") val title: String?,
    @JsonKey("color") val color: String?
)
