/*
 * Gson-mapped model of a matchup response holding a flag, one pitcher and one batter, each
 * carrying a list of stat rows. Every field is nullable, so a key missing from the JSON yields
 * null instead of a parse failure. Batter and Pitcher both implement Switchable, whose enabled()
 * is derived from their type code.
 */
package app.match

import com.google.gson.annotations.SerializedName

data class ConditionsStatResponse(
    @SerializedName("PHF") val isPitcherHome: Boolean?,
    @SerializedName("Pit") val pitcher: Pitcher?,
    @SerializedName("Bat") val batter: Batter?,
) {
    interface Switchable {
        /**
         * Lets callers check either player kind through one call without knowing which it is.
         */
        fun enabled(): Boolean
    }

    data class Batter(
        @SerializedName("Id") val id: String?,
        @SerializedName("TId") val teamId: String?,
        @SerializedName("N") val name: String?,
        @SerializedName("T") val type: Int?,
        @SerializedName("S") val stats: List<Stat>?,
    ) : Switchable {
        /**
         * A null type counts as enabled and only 0 disables: type 2 gives true, 0 gives false,
         * null gives true.
         */
        override fun enabled() = type?.let { it != 0 } ?: true

        /**
         * Batting average is kept as a raw string, so any numeric formatting or parsing happens
         * elsewhere.
         */
        data class Stat(
            @SerializedName("T") val title: String?,
            @SerializedName("AVG") val battingAverage: String?,
            @SerializedName("HR") val homeRun: Int?,
            @SerializedName("RBI") val rbi: Int?,
            @SerializedName("VS") val versusTeam: String?,
            @SerializedName("AB") val atBat: Int?,
            @SerializedName("H") val hit: Int?,
            @SerializedName("BOB") val baseOnBall: Int?,
            @SerializedName("SB") val stolenBase: Int?,
        )
    }

    data class Pitcher(
        @SerializedName("Id") val id: String?,
        @SerializedName("TId") val teamId: String?,
        @SerializedName("N") val name: String?,
        @SerializedName("T") val type: Int?,
        @SerializedName("S") val stats: List<Stat>?,
    ) : Switchable {
        /**
         * Same rule as Batter.enabled(), so both kinds agree on missing type codes.
         */
        override fun enabled() = type?.let { it != 0 } ?: true

        /**
         * ERA, AVG and IN arrive as strings, while the other counts are integers.
         */
        data class Stat(
            @SerializedName("T") val title: String?,
            @SerializedName("G") val game: Int?,
            @SerializedName("W") val win: Int?,
            @SerializedName("L") val loss: Int?,
            @SerializedName("S") val save: Int?,
            @SerializedName("ERA") val era: String?,
            @SerializedName("AVG") val average: String?,
            @SerializedName("HR") val homeRunAllowed: Int?,
            @SerializedName("SO") val strikeoutGot: Int?,
            @SerializedName("VS") val versusTeam: String?,
            @SerializedName("IN") val inningNumber: String?,
            @SerializedName("IP") val inningsPitched: Int?,
            @SerializedName("HA") val hitAllowed: Int?,
            @SerializedName("PL") val runAllowed: Int?,
        )
    }
}
