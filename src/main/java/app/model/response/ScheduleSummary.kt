package app.model.response

import app.json.JsonKey

class ScheduleSummary(
    @JsonKey("title")
    val title: String,
    @JsonKey("dateInformation")
    val dateInformation: DateInformation,
    @JsonKey("games")
    val games: List<Game>,
    @JsonKey("leagues")
    val leagues: List<League>
) {
    /**
     * Start and end dates stay as separate year, month and day strings and are not parsed here.
     */
    data class DateInformation(
        @JsonKey("startYear")
        val startYear: String,
        @JsonKey("startMonth")
        val startMonth: String,
        @JsonKey("startDay")
        val startDay: String,
        @JsonKey("endYear")
        val endYear: String,
        @JsonKey("endMonth")
        val endMonth: String,
        @JsonKey("endDay")
        val endDay: String,
        @JsonKey("holidays")
        val holidays: List<String>
    )

    data class League(
        @JsonKey("id")
        val id: String,
        @JsonKey("teams")
        val teams: List<Team>
    )

    /**
     * The JSON key comes from the annotation, so the property name loglUrl still reads "logoUrl".
     */
    data class Team(
        @JsonKey("id")
        val id: String,
        @JsonKey("name")
        val name: String,
        @JsonKey("logoUrl")
        val loglUrl: String,
        @JsonKey("color")
        val color: String
    )

    /**
     * title, result and status may be null; the other fields are non-null.
     */
    data class Game(
        @JsonKey("date")
        val date: String,
        @JsonKey("count")
        val count: Int,
        @JsonKey("title")
        val title: String?,
        @JsonKey("result")
        val result: String?,
        @JsonKey("status")
        val status: Int?,
        @JsonKey("startTime")
        val startTime: String,
        @JsonKey("isHome")
        val isHome: Boolean
    )
}
