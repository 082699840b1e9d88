/*
 * Turns the ball, strike and out counts into drawable resource ids for the count display. Each
 * getter maps the counts it knows to a numbered drawable and sends any other value to the zero
 * image. The companion exposes those zero images statically, so callers can draw an empty count
 * without building a Bso.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live

import androidx.annotation.DrawableRes
import java.io.Serializable
import jp.co.weltalin.android.sports.npb.textlive.R

/**
 * ボール、ストライク、アウトの集計
 */
class Bso(
        // ボール
        private val ball: Int,
        // ストライク
        private val strike: Int,
        // アウト(0 ~ 3)
        private val out: Int
) : Serializable {
    /**
     * ボール数のDrawableの resource id を返す.
     *
     * @return ボール数のDrawableのresource id
     */
    @get:DrawableRes
    val ballImageResourceId: Int
        get() = when (ball) {
            // A count outside the cases, such as 5 or -1, falls to else and shows the same image
            // as 0.
            0 -> ballDefaultResourceId
            1 -> R.drawable.textlive_live_ball_1
            2 -> R.drawable.textlive_live_ball_2
            3 -> R.drawable.textlive_live_ball_3
            // Balls have an image up to 4, while strikes and outs stop at 3.
            4 -> R.drawable.textlive_live_ball_4
            else -> ballDefaultResourceId
        }
    /**
     * ストライク数のDrawableの resource id を返す.
     *
     * @return ストライク数のDrawableのresource id
     */
    @get:DrawableRes
    val strikeImageResourceId: Int
        get() = when (strike) {
            0 -> strikeDefaultResourceId
            1 -> R.drawable.textlive_live_strike_1
            2 -> R.drawable.textlive_live_strike_2
            // A strike count of 4 or more is not matched and shows the zero image.
            3 -> R.drawable.textlive_live_strike_3
            else -> strikeDefaultResourceId
        }
    /**
     * アウト数のDrawableの resource id を返す.
     *
     * @return アウト数のDrawableのresource id
     */
    @get:DrawableRes
    val outImageResourceId: Int
        get() = when (out) {
            // The out count is kept to 0 to 3; anything else shows the zero image.
            0 -> outDefaultResourceId
            1 -> R.drawable.textlive_live_out_1
            2 -> R.drawable.textlive_live_out_2
            3 -> R.drawable.textlive_live_out_3
            else -> outDefaultResourceId
        }

    companion object {
        @JvmStatic
        @get:DrawableRes
        val ballDefaultResourceId: Int
            get() = R.drawable.textlive_live_ball_0

        @JvmStatic
        @get:DrawableRes
        val strikeDefaultResourceId: Int
            get() = R.drawable.textlive_live_strike_0

        @JvmStatic
        @get:DrawableRes
        val outDefaultResourceId: Int
            get() = R.drawable.textlive_live_out_0
    }
}
