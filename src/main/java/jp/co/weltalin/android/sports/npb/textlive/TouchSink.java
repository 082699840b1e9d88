/*
 * Consumes every touch event: onTouch returns true for any mode value, so the view's own
 * onTouchEvent never runs for those touches.
 */
package jp.co.weltalin.android.sports.npb.textlive;

import android.view.MotionEvent;
import android.view.View;

public final class TouchSink implements View.OnTouchListener {
    public final int mode;

    public TouchSink(int i) {
        this.mode = i;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                return true;
            default:
                return true;
        }
    }
}
