/*
 * Holds the pitches thrown in one at bat, each with a number, type, position and direction, plus
 * an optional batter type; every class here is Serializable so the whole value is written as one
 * object.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live

import java.io.Serializable

data class CombinationOfPitches(
    val batter: Batter?,
    val pitchingList: List<Pitching>
) : Serializable {
    class Pitching(
        val num: Int,
        val type: Int,
        val x: Int,
        val y: Int,
        val direction: Int
    ) : Serializable

    class Batter(
        val type: Int
    ) : Serializable
}
