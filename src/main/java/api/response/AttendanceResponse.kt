package api.response

import m3.b_2

/**
 * 观众人数接口响应模型
 * @property id ID
 * @property attendance 观众人数文本
 */
data class AttendanceResponse(
    @b_2("Id") val id: String?,
    @b_2("Attendance") val attendance: String?
) : ApiResponse
