/*
 * Gson wrapper holding a single nullable Int read from the JSON key VS.
 */
package app.match

import com.google.gson.annotations.SerializedName

data class MvpResponse(
    @field:SerializedName("VS") val vs: Int?
)
