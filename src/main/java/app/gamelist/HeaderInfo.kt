package app.gamelist

import com.google.gson.annotations.SerializedName

/**
 * A section header: its title and its colour as "0xRRGGBB". Either may be missing.
 */
data class HeaderInfo(
    @SerializedName("title") val title: String?,
    @SerializedName("color") val color: String?
)
