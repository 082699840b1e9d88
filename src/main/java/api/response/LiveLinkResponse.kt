package api.response

import m3.b_2

/**
 * ライブリンクのレスポンスです
 */
data class LiveLinkResponse (
        @b_2("ExternalFlag")
        val externalFlag: Boolean?,

        @b_2("LinkFlag")
        val linkFlag: Boolean?,

        @b_2("LinkText")
        val linkText: String?,

        @b_2("Permission")
        val permission: Int?,

        @b_2("Sec")
        val sec: String?,

        @b_2("StatusId")
        val statusId: Int?,

        @b_2("Url")
        val url: String?): ApiResponse
