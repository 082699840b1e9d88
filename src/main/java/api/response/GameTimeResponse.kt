package api.response

import m3.b_2

/**
 * 試合時間のレスポンスです
 */
data class GameTimeResponse (
        @b_2("Id")
        val id: String?,

        @b_2("GameTime")
        val gameTime: String?): ApiResponse
