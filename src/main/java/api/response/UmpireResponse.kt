/*
 * Gson-mapped response naming the umpire at each position (plate, bases, left, right) for one
 * record; missing keys become null.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class UmpireResponse(
    @SerializedName("Id") val id: String?,
    @SerializedName("First") val first: String?,
    @SerializedName("Left") val left: String?,
    @SerializedName("Plate") val plate: String?,
    @SerializedName("Right") val right: String?,
    @SerializedName("Second") val second: String?,
    @SerializedName("Third") val third: String?
) : ApiResponse
