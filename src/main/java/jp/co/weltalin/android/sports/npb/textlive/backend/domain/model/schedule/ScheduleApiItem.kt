/*
 * Groups a notice, info, group options, a date range and date strings into one serializable
 * schedule result.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.schedule

import app.game.GroupOptions
import java.io.Serializable

data class ScheduleApiItem(
    val notice: Notice?,
    val info: Info?,
    val groups: List<GroupOptions>,
    val schedule: Schedule,
    val dateList: List<String>,
    val currentDate: String,
) : Serializable {
    /**
     * These are Serializable too, since Java serialization of the outer item fails on any field
     * value that is not serializable.
     */
    data class Notice(val title: String, val linkUrl: String?) : Serializable
    data class Info(val title: String, val linkUrl: String?) : Serializable
    data class Schedule(val firstDate: String, val lastDate: String) : Serializable
}
