/*
 * Holds a genre's id, read by Gson from the JSON key "Id".
 */
package app.schedule

import com.google.gson.annotations.SerializedName

data class Genre(
    @SerializedName("Id") var id: String? = null
)
