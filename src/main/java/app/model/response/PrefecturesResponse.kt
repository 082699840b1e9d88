package app.model.response

import app.gamelist.HeaderInfo
import app.gamelist.LinkInfo
import app.json.JsonKey

/**
 * Every property is nullable, so callers must handle each key being null. The "holding" key maps
 * to isHolding.
 */
data class PrefecturesResponse(
    @field:JsonKey("holding")
    val isHolding: Boolean?,
    @field:JsonKey("todayDate")
    val todayDate: String?,
    @field:JsonKey("header")
    val header: HeaderInfo?,
    @field:JsonKey("note")
    val note: String?,
    @field:JsonKey("link")
    val link: LinkInfo?,
    @field:JsonKey("prefectures")
    val prefectures: List<Prefectures>?,
) {
    /**
     * live is a nullable Boolean, so null stays distinct from false.
     */
    data class Prefectures(
        @field:JsonKey("name")
        val name: String?,
        @field:JsonKey("eventName")
        val eventName: String?,
        @field:JsonKey("id")
        val id: String?,
        @field:JsonKey("labelCode")
        val labelCode: String?,
        @field:JsonKey("term")
        val term: String?,
        @field:JsonKey("live")
        val live: Boolean?,
    )
}
