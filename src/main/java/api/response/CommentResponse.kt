package api.response

import m3.b_2

/**
 * コメントのレスポンスです
 */
data class CommentResponse (
        @b_2("Id")
        val id: String?,

        @b_2("GameText")
        val gameText: String?): ApiResponse
