package app.match

import m3.b_2

/**
 * Only the comment is nullable; the numeric fields are never null.
 */
data class StatusResponse(

        @b_2("P")
        val playId: Int,

        @b_2("S")
        val playStatusId: Int,

        @b_2("C")
        val playStatusComment: String?,

        @b_2("I")
        val inning: Int,

        @b_2("TB")
        val topBottomType: Int

)
