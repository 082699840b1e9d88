package api.response

import com.google.gson.annotations.SerializedName

/**
 * 中継(テレビ)のレスポンスです
 */
data class BroadcastTvResponse (
        @SerializedName("Id")
        val id: String?,

        @SerializedName("Broadcasts")
        val broadcasts: List<BroadcastTvResponse.GameBroadcastTvChannel>?): ApiResponse {

    /** テレビチャンネル */
    data class GameBroadcastTvChannel (
            @SerializedName("Name")
            override val name: String?): Named
}
