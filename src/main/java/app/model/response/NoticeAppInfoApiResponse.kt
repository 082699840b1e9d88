/*
 * Gson maps a notice app-info JSON body into this tree: genres, each holding an id, title, log key
 * and links.
 */
package app.model.response

import com.google.gson.annotations.SerializedName

data class NoticeAppInfoApiResponse(
    @field:SerializedName("genre")
    val genres: List<Genre>,
) {
    data class Genre(
        @field:SerializedName("id")
        val id: String,
        @field:SerializedName("title")
        val title: String,
        @field:SerializedName("logKey")
        val logKey: String,
        @field:SerializedName("links")
        val links: List<Link>,
    )

    data class Link(
        @field:SerializedName("id")
        val id: String,
        @field:SerializedName("title")
        val title: String,
        @field:SerializedName("url")
        val url: String,
        @field:SerializedName("logKey")
        val logKey: String,
    )
}
