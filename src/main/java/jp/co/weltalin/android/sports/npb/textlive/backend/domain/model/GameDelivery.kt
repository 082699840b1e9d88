/*
 * Wraps a raw delivery type number and answers which of the fixed delivery levels it matches. Any
 * number outside 0 to 4 matches none of the checks.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model

import java.io.Serializable

class GameDelivery(val type: Int) : Serializable {

    companion object {
        private const val DELIVERY_TYPE_NONE = 0
        private const val DELIVERY_TYPE_RESULT_ONLY = 1
        private const val DELIVERY_TYPE_INNING = 2
        private const val DELIVERY_TYPE_AT_BAT = 3
        private const val DELIVERY_TYPE_PBP = 4
    }

    /**
     * True for the INNING, AT_BAT and PBP types (2, 3 or 4). For example, type 1 (RESULT_ONLY) or
     * type 0 gives false.
     */
    fun isGameDetailType(): Boolean {
        return type == DELIVERY_TYPE_AT_BAT || type == DELIVERY_TYPE_PBP || type == DELIVERY_TYPE_INNING
    }

    fun isAtBat(): Boolean {
        return type == DELIVERY_TYPE_AT_BAT
    }

    fun isPBP(): Boolean {
        return type == DELIVERY_TYPE_PBP
    }

    fun isInning(): Boolean {
        return type == DELIVERY_TYPE_INNING
    }
}
