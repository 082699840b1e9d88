/*
 * Extends BasePlayer with an arm code, a back number and a grade. It derives display values from
 * them: an arm icon resource, an arm label from DeliveryUtils and a grade suffix.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model

import androidx.annotation.DrawableRes
import jp.co.weltalin.android.sports.npb.textlive.DeliveryUtils

open class Player(
    id: String?,
    name: String,
    teamId: String,
    val armType: Int = 0,
    val backNumber: String = "",
    val grade: Int = 0
) : BasePlayer(id, name, teamId) {

    /**
     * This is recomputed on every read, from armType through getPlayerArmDrawableResId.
     */
    val armIconColorResourceId: Int
        get() = getPlayerArmDrawableResId(armType)

    /**
     * The second argument to getHandednessLabel is fixed at 0, and subclasses may override this
     * method.
     */
    open fun getArmText(): String = DeliveryUtils.getHandednessLabel(armType, 0)

    /**
     * A grade of 0 gives an empty suffix, while a grade of 2 gives "(2年)".
     */
    val gradeText: String
        get() = if (grade == 0) "" else "(${grade}年)"

    companion object {
        private const val ARM_TYPE_UNKNOWN = 0
        private const val ARM_TYPE_LEFT = 1
        private const val ARM_TYPE_RIGHT = 2
        private const val ARM_TYPE_BOTH = 3

        // Drawable resource IDs of the arm icons
        @JvmStatic
        @DrawableRes
        fun getPlayerArmDrawableResId(playerArm: Int): Int {
            // Arm codes 1 to 3 each pick their own icon, while 0 and any other value share the
            // fallback icon.
            return when (playerArm) {
                ARM_TYPE_LEFT -> 2131230860
                ARM_TYPE_RIGHT -> 2131230890
                ARM_TYPE_BOTH -> 2131230877
                else -> 2131230894
            }
        }

        // Uses the same arm icons as getPlayerArmDrawableResId
        @JvmStatic
        @DrawableRes
        fun getStartingLineupArmDrawableResId(playerArm: Int): Int {
            return when (playerArm) {
                ARM_TYPE_LEFT -> 2131230860
                ARM_TYPE_RIGHT -> 2131230890
                ARM_TYPE_BOTH -> 2131230877
                else -> 2131230894
            }
        }
    }
}
