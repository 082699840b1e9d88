package api.response

import com.google.gson.annotations.SerializedName

/**
 * ライブリンクのレスポンスです
 */
data class LiveLinkResponse (
        @SerializedName("ExternalFlag")
        val externalFlag: Boolean?,

        @SerializedName("LinkFlag")
        val linkFlag: Boolean?,

        @SerializedName("LinkText")
        val linkText: String?,

        @SerializedName("Permission")
        val permission: Int?,

        @SerializedName("Sec")
        val sec: String?,

        @SerializedName("StatusId")
        val statusId: Int?,

        @SerializedName("Url")
        val url: String?): ApiResponse
