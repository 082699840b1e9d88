/*
 * When run, smoothly scrolls the score board to the stored horizontal offset, always with a
 * vertical offset of 0.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

class SmoothScrollRunnable(val scrollView: ScoreBoardHorizontalScrollView, val scrollX: Int) : Runnable {
    val scrollY = 0

    override fun run() {
        scrollView.smoothScrollTo(scrollX, scrollY)
    }
}
