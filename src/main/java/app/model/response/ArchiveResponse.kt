package app.model.response

import app.json.JsonKey
import app.match.FeedResponse
import app.match.ScoreBoardResponse

/**
 * All fields are nullable, so missing keys still map.
 */
class ArchiveResponse(
    @JsonKey("archives")
    val archives: List<ReplayArchiveItem>?,
    @JsonKey("currentActionIndex")
    val currentActionIndex: String?,
    @JsonKey("sb")
    val scoreBoardResponse: ScoreBoardResponse?
) {
    /**
     * item maps from the capitalized key "Item".
     */
    data class ReplayArchiveItem(
        @JsonKey("actionIndex")
        val actionIndex: String?,
        @JsonKey("Item")
        val item: FeedResponse.Item?,
    )
}
