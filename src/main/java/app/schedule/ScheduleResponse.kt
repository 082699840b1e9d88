/*
 * Gson deserializes a schedule API response into these nested value types by the JSON key named on
 * each property. All properties are nullable because Gson leaves a property null when its key is
 * absent.
 */
package app.schedule

import com.google.gson.annotations.SerializedName

/**
 * The top-level response holds an optional notice, info, group list, schedule and update. Each one
 * is null when its key is missing.
 */
data class ScheduleResponse(

    @SerializedName("notice") val notice: Notice?,

    @SerializedName("info") val info: Info?,

    @SerializedName("groups") val groups: List<Group>?,

    @SerializedName("schedule") val schedule: Schedule?,

    @SerializedName("update") val update: Update?,
) {

    data class Notice(

        @SerializedName("text") val text: String?,

        @SerializedName("linkUrl") val linkUrl: String?
    )

    data class Info(

        @SerializedName("text") val text: String?,

        @SerializedName("linkUrl") val linkUrl: String?
    )

    /**
     * Groups are identified by an id string. hasCalendar stays null, not false, when the key is
     * omitted.
     */
    data class Group(

        @SerializedName("hasCalendar") val hasCalendar: Boolean?,

        @SerializedName("id") val id: String?,

        @SerializedName("name") val name: String?
    )

    /**
     * The first and last dates stay raw strings, and nothing here parses them.
     */
    data class Schedule(

        @SerializedName("firstDate") val firstDate: String?,

        @SerializedName("lastDate") val lastDate: String?
    )

    data class Update(

        @SerializedName("type") val type: String?,

        @SerializedName("link") val link: String?,

        @SerializedName("message") val message: String?
    )
}
