package json

import com.google.gson.annotations.SerializedName

/**
 * One entry of the schedule option's competition list ("C"). Every field may be missing.
 */
data class CompetitionJson(
    @SerializedName("Id") val id: String?,
    @SerializedName("AT") val at: String?,
    @SerializedName("C") val code: String?,
    @SerializedName("GLL") val gll: Link?,
    @SerializedName("GT") val gt: String?,
    @SerializedName("L") val league: String?,
    @SerializedName("MT") val mt: String?,
    @SerializedName("N") val name: String?,
    @SerializedName("T") val type: String?,
    @SerializedName("SLK") val slk: String?,
) {
    data class Link(
        @SerializedName("t") val title: String?,
        @SerializedName("U") val url: String?,
    )
}
