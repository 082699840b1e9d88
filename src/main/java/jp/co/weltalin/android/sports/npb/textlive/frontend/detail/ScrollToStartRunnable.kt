/*
 * When run, calls scrollByDelayed with 0 on the given score board view.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.detail

class ScrollToStartRunnable(val scrollView: ScoreBoardHorizontalScrollView) : Runnable {
    override fun run() {
        scrollView.scrollByDelayed(0)
    }
}
