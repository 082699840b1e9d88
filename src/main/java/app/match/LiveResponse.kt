/*
 * Gson model of a flat live-status object whose JSON keys match the property names.
 */
package app.match

import com.google.gson.annotations.SerializedName

/**
 * All seven properties are nullable, so any key missing from the JSON decodes as null.
 */
data class LiveResponse(
    @field:SerializedName("externalFlag") val externalFlag: Boolean?,
    @field:SerializedName("linkFlag") val linkFlag: Boolean?,
    @field:SerializedName("linkText") val linkText: String?,
    @field:SerializedName("permission") val permission: Int?,
    @field:SerializedName("sec") val sec: String?,
    @field:SerializedName("statusId") val statusId: Int?,
    @field:SerializedName("url") val url: String?
)
