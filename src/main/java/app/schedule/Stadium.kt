/*
 * Maps the "Id" and "Name" JSON keys to a stadium, both defaulting to null.
 */
package app.schedule

import com.google.gson.annotations.SerializedName

data class Stadium(
    @SerializedName("Id") var id: String? = null,
    @SerializedName("Name") var name: String? = null
)
