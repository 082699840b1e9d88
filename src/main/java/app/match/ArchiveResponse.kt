package app.match

import app.json.JsonKey

data class ArchiveResponse(
    @field:JsonKey("D") val archiveIndex: Int,
    @field:JsonKey("F") val archiveFlag: Boolean
)
