package app.schedule

import m3.b_2

/**
 * All fields are nullable with no defaults, so callers must handle every section being null.
 */
data class ScheduleResponse(

    @b_2("notice") val notice: Notice?,

    @b_2("info") val info: Info?,

    @b_2("groups") val groups: List<Group>?,

    @b_2("schedule") val schedule: Schedule?,

    @b_2("update") val update: Update?,
) {

    data class Notice(

        @b_2("text") val text: String?,

        @b_2("linkUrl") val linkUrl: String?
    )

    data class Info(

        @b_2("text") val text: String?,

        @b_2("linkUrl") val linkUrl: String?
    )

    data class Group(

        @b_2("hasCalendar") val hasCalendar: Boolean?,

        @b_2("id") val id: String?,

        @b_2("name") val name: String?
    )

    /**
     * The two dates stay raw strings and are not parsed or compared here.
     */
    data class Schedule(

        @b_2("firstDate") val firstDate: String?,

        @b_2("lastDate") val lastDate: String?
    )

    data class Update(

        @b_2("type") val type: String?,

        @b_2("link") val link: String?,

        @b_2("message") val message: String?
    )
}
