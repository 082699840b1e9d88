/*
 * Gson model for a replay archive reply: entries that pair a string action index with a feed item,
 * the current action index, and the scoreboard read from key "sb".
 */
package app.model.response

import com.google.gson.annotations.SerializedName
import app.match.FeedResponse
import app.match.ScoreBoardResponse

class ArchiveResponse(
    @SerializedName("archives")
    val archives: List<ReplayArchiveItem>?,
    @SerializedName("currentActionIndex")
    val currentActionIndex: String?,
    @SerializedName("sb")
    val scoreBoardResponse: ScoreBoardResponse?
) {
    data class ReplayArchiveItem(
        @SerializedName("actionIndex")
        val actionIndex: String?,
        @SerializedName("Item")
        val item: FeedResponse.Item?,
    )
}
