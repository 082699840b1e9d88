package app.model.response

import app.json.JsonKey

/**
 * The MVP vote submit response: a status text and a result code (20000 on success).
 */
data class VoteResponse(
    @field:JsonKey("status")
    val status: String?,
    @field:JsonKey("code")
    val code: Int?,
)
