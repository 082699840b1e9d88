/*
 * Gson-mapped ball, strike and out counts, each null when the key is absent.
 */
package app.match

import com.google.gson.annotations.SerializedName

data class BsoResponse(
    @field:SerializedName("B") val ballCount: Int?,
    @field:SerializedName("S") val strikeCount: Int?,
    @field:SerializedName("O") val outCount: Int?
) {
    /**
     * Same text a data class would generate.
     */
    override fun toString(): String =
        "BsoResponse(ballCount=$ballCount, strikeCount=$strikeCount, outCount=$outCount)"
}
