/*
 * A touch listener that gives its view focus when a finger goes down.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.detail;

import android.view.MotionEvent;
import android.view.View;

public final class FocusOnTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        // 0 is MotionEvent.ACTION_DOWN; later events of the same gesture do not request focus
        // again.
        if (motionEvent.getAction() == 0) {
            if (!view.hasFocus()) {
                view.requestFocus();
            }
        }
        // Not consumed, so the view still handles the touch.
        return false;
    }
}
