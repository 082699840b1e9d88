package api.response

import com.google.gson.annotations.SerializedName

/**
 * 試合時間のレスポンスです
 */
data class GameTimeResponse (
        @SerializedName("Id")
        val id: String?,

        @SerializedName("GameTime")
        val gameTime: String?): ApiResponse
