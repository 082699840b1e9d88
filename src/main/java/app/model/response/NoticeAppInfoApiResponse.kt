package app.model.response

import app.json.JsonKey

/**
 * The JSON key is the singular "genre", yet it holds the whole list of genres.
 */
data class NoticeAppInfoApiResponse(
    @field:JsonKey("genre")
    val genres: List<Genre>,
) {
    data class Genre(
        @field:JsonKey("id")
        val id: String,
        @field:JsonKey("title")
        val title: String,
        @field:JsonKey("logKey")
        val logKey: String,
        @field:JsonKey("links")
        val links: List<Link>,
    )

    /**
     * Unlike PrefecturesResponse, every property here is non-null.
     */
    data class Link(
        @field:JsonKey("id")
        val id: String,
        @field:JsonKey("title")
        val title: String,
        @field:JsonKey("url")
        val url: String,
        @field:JsonKey("logKey")
        val logKey: String,
    )
}
