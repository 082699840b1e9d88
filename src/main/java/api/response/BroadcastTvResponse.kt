package api.response

import m3.b_2

/**
 * 中継(テレビ)のレスポンスです
 */
data class BroadcastTvResponse (
        @b_2("Id")
        val id: String?,

        @b_2("Broadcasts")
        val broadcasts: List<BroadcastTvResponse.GameBroadcastTvChannel>?): ApiResponse {

    /** テレビチャンネル */
    data class GameBroadcastTvChannel (
            @b_2("Name")
            override val name: String?): Named
}
