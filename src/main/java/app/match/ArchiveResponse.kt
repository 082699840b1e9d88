/*
 * Gson-mapped payload pairing an archive index with a boolean flag.
 */
package app.match

import com.google.gson.annotations.SerializedName

data class ArchiveResponse(
    @field:SerializedName("D") val archiveIndex: Int,
    @field:SerializedName("F") val archiveFlag: Boolean
)
