package app.model

import m3.b_2

/**
 * Every field, nested ones too, is nullable, so a response may lack any of them.
 */
data class TopResponse(
    @field:b_2("menu")
    val menu: Menu?,
    @field:b_2("update")
    val update: Update?
) {
    data class Menu(
        @field:b_2("isOffSeason")
        val isOffSeason: Boolean?
    )

    data class Update(
        @field:b_2("type")
        val type: Int?,
        @field:b_2("link")
        val link: Link?,
        @field:b_2("message")
        val message: String?
    )

    data class Link(
        @field:b_2("text")
        val text: String?,
        @field:b_2("url")
        val url: String?
    )
}
