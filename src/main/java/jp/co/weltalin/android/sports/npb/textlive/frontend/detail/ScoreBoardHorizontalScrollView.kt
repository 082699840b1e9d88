/*
 * Wraps HorizontalScrollView for the score board, adding scrolls that are posted to the main
 * looper so they run in a later main-thread message. scrollToInning maps an inning's position onto
 * the scroll range and either returns to the start or scrolls forward through scrollByDelayed.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.HorizontalScrollView

/**
 * スコアボードをHorizontalScrollViewにする
 */
class ScoreBoardHorizontalScrollView(context: Context, attributeSet: AttributeSet?) : HorizontalScrollView(context, attributeSet, 0) {

    /**
     * x ドット分スクロールさせる
     * scrollじゃなくて smoothScroll
     *
     * @param x
     */
    fun scrollByDelayed(x: Int) {
        Handler(Looper.getMainLooper()).post {
            // If the step would pass the scroll range, it scrolls to the range end instead.
            if (this.computeHorizontalScrollOffset() + x <= this.computeHorizontalScrollRange()) {
                this.smoothScrollBy(x, 0)
            } else {
                this.smoothScrollTo(this.computeHorizontalScrollRange(), 0)
            }
        }
    }

    /**
     * 最終回でSCにする
     *
     * @param lastInningId
     * @param inning
     */
    fun scrollToInning(lastInningId: String, inning: String) {
        // スクロール不要な場合は何もしない
        if (this.width >= this.computeHorizontalScrollRange()) return
        // Both strings must be numeric, or toInt throws NumberFormatException.
        val length = lastInningId.toInt()
        val now = inning.toInt()
        val scrollableWidth = this.computeHorizontalScrollRange()
        // For lastInningId "90", inning "50" and range 900: 900 / 9 * 5 = 500. With a width of
        // 300, scrollByDelayed(200) runs, relative to the current offset.
        val x = scrollableWidth / (length / 10) * (now / 10)
        if (x <= this.width) {
            if (this.computeHorizontalScrollOffset() > DEFAULT_VALUE) {
                Handler(Looper.getMainLooper()).post { this.scrollTo(0, 0) }
            }
        } else {
            scrollByDelayed(x - this.width)
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0

        /**
         * スクロール可能領域が自身の幅以上の場合はTRUEを返す
         */
        @JvmStatic
        fun isScrollable(scoreBoardHorizontalScrollView: ScoreBoardHorizontalScrollView): Boolean {
            // This is also true when the range equals the width, a case in which scrollToInning
            // returns early.
            return scoreBoardHorizontalScrollView.computeHorizontalScrollRange() >= scoreBoardHorizontalScrollView.width
        }
    }
}
