package app.match

import m3.b_2

/**
 * Every position name is nullable, so callers must handle a position with no name.
 */
data class PositionResponse(
        @b_2("P")
        val pitcherName: String?,

        @b_2("C")
        val catcherName: String?,

        @b_2("FB")
        val firstBasemanName: String?,

        @b_2("SB")
        val secondBasemanName: String?,

        @b_2("TB")
        val thirdBasemanName: String?,

        @b_2("SS")
        val shortStopName: String?,

        @b_2("LF")
        val leftFielderName: String?,

        @b_2("CF")
        val centerFielderName: String?,

        @b_2("RF")
        val rightFielderName: String?
)
