/*
 * Gson maps a prefectures JSON response into this model: a holding flag, today's date, a header, a
 * note, a link and a list of per-prefecture entries.
 */
package app.model.response

import app.gamelist.HeaderInfo
import app.gamelist.LinkInfo
import com.google.gson.annotations.SerializedName

data class PrefecturesResponse(
    @field:SerializedName("holding")
    val isHolding: Boolean?,
    @field:SerializedName("todayDate")
    val todayDate: String?,
    @field:SerializedName("header")
    val header: HeaderInfo?,
    @field:SerializedName("note")
    val note: String?,
    @field:SerializedName("link")
    val link: LinkInfo?,
    @field:SerializedName("prefectures")
    val prefectures: List<Prefectures>?,
) {
    /**
     * One entry of the "prefectures" array; each of its fields is nullable as well.
     */
    data class Prefectures(
        @field:SerializedName("name")
        val name: String?,
        @field:SerializedName("eventName")
        val eventName: String?,
        @field:SerializedName("id")
        val id: String?,
        @field:SerializedName("labelCode")
        val labelCode: String?,
        @field:SerializedName("term")
        val term: String?,
        @field:SerializedName("live")
        val live: Boolean?,
    )
}
