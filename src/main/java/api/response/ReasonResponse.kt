package api.response

import m3.b_2

/**
 * Each field is nullable, so callers must handle an absent title or comment.
 */
data class ReasonResponse(
    @field:b_2("Id") val id: String?,
    @field:b_2("Comment") val comment: String?,
    @field:b_2("Title") val title: String?
) : ApiResponse
