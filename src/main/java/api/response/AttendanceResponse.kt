package api.response

import com.google.gson.annotations.SerializedName

/**
 * 观众人数接口响应模型
 * @property id ID
 * @property attendance 观众人数文本
 */
data class AttendanceResponse(
    @SerializedName("Id") val id: String?,
    @SerializedName("Attendance") val attendance: String?
) : ApiResponse
