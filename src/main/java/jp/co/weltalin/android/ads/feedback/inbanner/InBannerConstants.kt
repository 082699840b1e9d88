/*
 * Holds the corner, size-resource and size-spec tables for the in-banner feedback layout as nested
 * enums plus three constants. Corner offsets are worked out from ROWS, COLUMNS and DEPTH.
 * BannerSizeSpec converts its dp height to pixels using a layout's display density.
 */
package jp.co.weltalin.android.ads.feedback.inbanner

import androidx.constraintlayout.widget.ConstraintLayout
import jp.co.weltalin.android.ads.R

object InBannerConstants {

    /**
     * Each offset is recomputed on every read from the constants below. With ROWS -1 and COLUMNS
     * 1, DEPTH is -1, so TOP_LEFT and TOP_RIGHT give 0, and BOTTOM_RIGHT (-1 - 1) and BOTTOM_LEFT
     * ((-1 - 1) * 1) both give -2.
     */
    enum class Corner {
        TOP_LEFT { override val offset: Int get() = 0 },
        TOP_RIGHT { override val offset: Int get() = COLUMNS - 1 },
        BOTTOM_RIGHT { override val offset: Int get() = DEPTH - 1 },
        BOTTOM_LEFT { override val offset: Int get() = (ROWS - 1) * COLUMNS };

        abstract val offset: Int;
    }

    enum class BannerSize(val resId: Int) {
        WIDTH_C(R.dimen.in_banner_corner_width),
        WIDTH_D(R.dimen.in_banner_corner_width_d),
        HEIGHT_C(R.dimen.in_banner_corner_height),
        HEIGHT_D(R.dimen.in_banner_corner_height);
    }

    enum class BannerSizeSpec(
            val columns: Int,
            val minWidth: Int,
            val maxWidth: Int,
            val heightDp: Int,
            val maxHeightDp: Int
    ) {
        C(2, 300, Integer.MAX_VALUE, 130, 200),
        D(1, 300, Integer.MAX_VALUE, 200, Integer.MAX_VALUE);

        /**
         * Only heightDp is converted, and the layout is used only for its context. For example, C
         * at density 2.0 gives 130 * 2.0 = 260 px, and toInt truncates any fraction toward zero.
         */
        fun toPixels(layout: ConstraintLayout): Int {
            return (heightDp * layout.context.resources.displayMetrics.density).toInt()
        }
    }
    const val ROWS = -1
    const val COLUMNS = 1
    const val DEPTH = ROWS * COLUMNS
}
