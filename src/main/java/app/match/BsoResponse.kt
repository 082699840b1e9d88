package app.match

import app.json.JsonKey

/**
 * Each count is nullable; toString prints "null" for a missing one.
 */
data class BsoResponse(
    @field:JsonKey("B") val ballCount: Int?,
    @field:JsonKey("S") val strikeCount: Int?,
    @field:JsonKey("O") val outCount: Int?
) {
    override fun toString(): String =
        "BsoResponse(ballCount=$ballCount, strikeCount=$strikeCount, outCount=$outCount)"
}
