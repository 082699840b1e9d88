package app.match

import m3.b_2

/**
 * Every field is nullable, so callers must handle a missing pitcher, batter or home flag.
 */
data class ConditionsStatResponse(
    @b_2("PHF") val isPitcherHome: Boolean?,
    @b_2("Pit") val pitcher: Pitcher?,
    @b_2("Bat") val batter: Batter?,
) {
    /**
     * Shared by Batter and Pitcher so either can be checked with enabled() without knowing which
     * one it is.
     */
    interface Switchable {
        fun enabled(): Boolean
    }

    data class Batter(
        @b_2("Id") val id: String?,
        @b_2("TId") val teamId: String?,
        @b_2("N") val name: String?,
        @b_2("T") val type: Int?,
        @b_2("S") val stats: List<Stat>?,
    ) : Switchable {
        /**
         * Only a type of exactly 0 disables the batter. A null type counts as enabled, so a batter
         * whose type is missing is still treated as on.
         */
        override fun enabled() = type?.let { it != 0 } ?: true

        data class Stat(
            @b_2("T") val title: String?,
            @b_2("AVG") val battingAverage: String?,
            @b_2("HR") val homeRun: Int?,
            @b_2("RBI") val rbi: Int?,
            @b_2("VS") val versusTeam: String?,
            @b_2("AB") val atBat: Int?,
            @b_2("H") val hit: Int?,
            @b_2("BOB") val baseOnBall: Int?,
            @b_2("SB") val stolenBase: Int?,
        )
    }

    data class Pitcher(
        @b_2("Id") val id: String?,
        @b_2("TId") val teamId: String?,
        @b_2("N") val name: String?,
        @b_2("T") val type: Int?,
        @b_2("S") val stats: List<Stat>?,
    ) : Switchable {
        /**
         * Same rule as Batter: only a type of 0 disables the pitcher, and a null type counts as
         * enabled.
         */
        override fun enabled() = type?.let { it != 0 } ?: true

        data class Stat(
            @b_2("T") val title: String?,
            @b_2("G") val game: Int?,
            @b_2("W") val win: Int?,
            @b_2("L") val loss: Int?,
            @b_2("S") val save: Int?,
            @b_2("ERA") val era: String?,
            @b_2("AVG") val average: String?,
            @b_2("HR") val homeRunAllowed: Int?,
            @b_2("SO") val strikeoutGot: Int?,
            @b_2("VS") val versusTeam: String?,
            @b_2("IN") val inningNumber: String?,
            @b_2("IP") val inningsPitched: Int?,
            @b_2("HA") val hitAllowed: Int?,
            @b_2("PL") val runAllowed: Int?,
        )
    }
}
