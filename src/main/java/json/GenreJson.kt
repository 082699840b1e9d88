package json

import com.google.gson.annotations.SerializedName

/**
 * One entry of the schedule option's genre list: its id and whether it is shown in the app only.
 */
data class GenreJson(
    @SerializedName("Id") val id: String?,
    @SerializedName("OnlyAppli") val onlyAppli: Boolean?,
)
