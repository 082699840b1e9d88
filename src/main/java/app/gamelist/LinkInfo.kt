package app.gamelist

import com.google.gson.annotations.SerializedName

/**
 * A link under a section: the text to show and the URL to open. Either may be missing.
 */
data class LinkInfo(
    @SerializedName("text") val text: String?,
    @SerializedName("url") val url: String?
)
