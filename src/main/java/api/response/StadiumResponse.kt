/*
 * Gson model mapping a stadium record's JSON Id and StadiumName keys.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class StadiumResponse(
    @field:SerializedName("Id") val id: String?,
    @field:SerializedName("StadiumName") val stadiumName: String?
) : ApiResponse
