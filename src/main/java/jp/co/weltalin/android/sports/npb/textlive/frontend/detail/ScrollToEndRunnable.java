/*
 * A runnable that passes the score board view's right edge coordinate to its delayed scroll
 * method.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.detail;

public final class ScrollToEndRunnable implements Runnable {
    public final ScoreBoardHorizontalScrollView view;

    public ScrollToEndRunnable(ScoreBoardHorizontalScrollView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.scrollByDelayed(this.view.getRight());
    }
}
