package app.match

import m3.b_2

/**
 * Holds a single nullable Int annotated "VS"; callers must handle null.
 */
data class MvpResponse(
    @field:b_2("VS") val vs: Int?
)
