/*
 * Gson model for a top response with an optional menu holding an off-season flag and an optional
 * update holding a type, a message and a link of text and url. Every field is nullable, so a
 * missing JSON key leaves null.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class TopResponse(
    @field:SerializedName("menu")
    val menu: Menu?,
    @field:SerializedName("update")
    val update: Update?
) {
    data class Menu(
        @field:SerializedName("isOffSeason")
        val isOffSeason: Boolean?
    )

    data class Update(
        @field:SerializedName("type")
        val type: Int?,
        @field:SerializedName("link")
        val link: Link?,
        @field:SerializedName("message")
        val message: String?
    )

    data class Link(
        @field:SerializedName("text")
        val text: String?,
        @field:SerializedName("url")
        val url: String?
    )
}
