/*
 * Wraps an int code for off-season contents and maps it to and from TypeEnum.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model

import java.io.Serializable

class OffSeasonContentsType(
    val value: Int = 0): Serializable {
    enum class TypeEnum{
        NONE,
        BEFORE,
        AFTER;

        fun toInt() = when(this){
            NONE -> 0
            BEFORE -> 1
            AFTER -> 2
        }
    }

    /**
     * Codes other than 0, 1 or 2 fall back to NONE; for example, 5 gives NONE.
     */
    fun getType(): TypeEnum = when(value) {
        0 -> TypeEnum.NONE
        1 -> TypeEnum.BEFORE
        2 -> TypeEnum.AFTER
        else -> TypeEnum.NONE
    }
}
