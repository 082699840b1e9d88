/*
 * On a touch-down (action 0), requests focus for a view that lacks it. It always returns false, so
 * the touch is never consumed and still reaches the view's normal handling.
 */
package jp.co.weltalin.android.sports.npb.textlive;

import android.view.MotionEvent;
import android.view.View;

public final class FocusOnTouchListener implements View.OnTouchListener {
    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == 0 && !view.hasFocus()) {
            view.requestFocus();
            return false;
        }
        return false;
    }
}
