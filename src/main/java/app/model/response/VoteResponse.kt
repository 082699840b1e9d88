package app.model.response

import com.google.gson.annotations.SerializedName

/**
 * The MVP vote submit response: a status text and a result code (20000 on success).
 */
data class VoteResponse(
    @field:SerializedName("status")
    val status: String?,
    @field:SerializedName("code")
    val code: Int?,
)
