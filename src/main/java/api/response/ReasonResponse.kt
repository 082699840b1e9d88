/*
 * Gson-mapped response with id, title and comment, each null if its key is missing.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class ReasonResponse(
    @field:SerializedName("Id") val id: String?,
    @field:SerializedName("Comment") val comment: String?,
    @field:SerializedName("Title") val title: String?
) : ApiResponse
