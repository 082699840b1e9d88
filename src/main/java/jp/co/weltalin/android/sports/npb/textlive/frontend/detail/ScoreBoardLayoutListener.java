/*
 * A one-shot layout listener for a score board scroll view. It waits until the view has a non-zero
 * measured size, then removes itself. If the board can scroll, it posts a scroll toward the end on
 * the main thread.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.detail;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

public final class ScoreBoardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;

    public ScoreBoardLayoutListener(ScoreBoardHorizontalScrollView view) {
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        final View view = this.view;
        // Layout passes with zero width or height are ignored, and the listener stays attached
        // until a real size arrives.
        if (view.getMeasuredWidth() > 0 && view.getMeasuredHeight() > 0) {
            // Removing the listener first makes the scroll happen once, not on every later layout.
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            final ScoreBoardHorizontalScrollView scoreBoardHorizontalScrollView = (ScoreBoardHorizontalScrollView)view;
            if (ScoreBoardHorizontalScrollView.isScrollable(scoreBoardHorizontalScrollView)) {
                new Handler(Looper.getMainLooper()).post(new ScrollToEndRunnable(scoreBoardHorizontalScrollView));
            }
        }
    }
}
