package app.match

import m3.b_2

/**
 * Each base has a name and number that may be null independently.
 */
data class RunnerResponse(
        @b_2("F")
        val firstRunnerName: String?,
        @b_2("FN")
        val firstRunnerNumber: String?,
        @b_2("S")
        val secondRunnerName: String?,
        @b_2("SN")
        val secondRunnerNumber: String?,

        @b_2("T")
        val thirdRunnerName: String?,
        @b_2("TN")
        val thirdRunnerNumber: String?
)
