/*
 * Gson model for a schedule reply: a title, a start-to-end date range, the listed games, and
 * leagues that each hold their teams, all mapped by SerializedName keys with no further checks.
 */
package app.model.response

import com.google.gson.annotations.SerializedName

class ScheduleSummary(
    @SerializedName("title")
    val title: String,
    @SerializedName("dateInformation")
    val dateInformation: DateInformation,
    @SerializedName("games")
    val games: List<Game>,
    @SerializedName("leagues")
    val leagues: List<League>
) {
    /**
     * Dates arrive as separate year, month and day strings, which callers must parse and combine
     * themselves.
     */
    data class DateInformation(
        @SerializedName("startYear")
        val startYear: String,
        @SerializedName("startMonth")
        val startMonth: String,
        @SerializedName("startDay")
        val startDay: String,
        @SerializedName("endYear")
        val endYear: String,
        @SerializedName("endMonth")
        val endMonth: String,
        @SerializedName("endDay")
        val endDay: String,
        @SerializedName("holidays")
        val holidays: List<String>
    )

    data class League(
        @SerializedName("id")
        val id: String,
        @SerializedName("teams")
        val teams: List<Team>
    )

    /**
     * The JSON key logoUrl is read into the property spelled loglUrl, which is the name callers
     * must use.
     */
    data class Team(
        @SerializedName("id")
        val id: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("logoUrl")
        val loglUrl: String,
        @SerializedName("color")
        val color: String
    )

    /**
     * Only title, result and status are declared nullable, but Gson fills fields reflectively, so
     * a missing key can still leave the others null at runtime.
     */
    data class Game(
        @SerializedName("date")
        val date: String,
        @SerializedName("count")
        val count: Int,
        @SerializedName("title")
        val title: String?,
        @SerializedName("result")
        val result: String?,
        @SerializedName("status")
        val status: Int?,
        @SerializedName("startTime")
        val startTime: String,
        @SerializedName("isHome")
        val isHome: Boolean
    )
}
