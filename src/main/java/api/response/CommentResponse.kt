package api.response

import com.google.gson.annotations.SerializedName

/**
 * コメントのレスポンスです
 */
data class CommentResponse (
        @SerializedName("Id")
        val id: String?,

        @SerializedName("GameText")
        val gameText: String?): ApiResponse
