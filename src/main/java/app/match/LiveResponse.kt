package app.match

import m3.b_2

/**
 * Annotation values equal the property names here, unlike the short keys elsewhere.
 */
data class LiveResponse(
    @field:b_2("externalFlag") val externalFlag: Boolean?,
    @field:b_2("linkFlag") val linkFlag: Boolean?,
    @field:b_2("linkText") val linkText: String?,
    @field:b_2("permission") val permission: Int?,
    @field:b_2("sec") val sec: String?,
    @field:b_2("statusId") val statusId: Int?,
    @field:b_2("url") val url: String?
)
