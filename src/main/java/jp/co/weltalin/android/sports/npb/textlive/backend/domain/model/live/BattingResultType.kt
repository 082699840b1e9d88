/*
 * Classifies a batting result by two independent flags, hit and runs batted in; the four constants
 * cover each combination.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live

enum class BattingResultType {
    NO_HIT,
    NO_HIT_AND_RUNS_BATTED_IN,
    HIT,
    HIT_AND_RUNS_BATTED_IN;

    val isHit: Boolean
        get() = this == HIT || this == HIT_AND_RUNS_BATTED_IN

    val isRunsBattedIn: Boolean
        get() = this == NO_HIT_AND_RUNS_BATTED_IN || this == HIT_AND_RUNS_BATTED_IN
}
