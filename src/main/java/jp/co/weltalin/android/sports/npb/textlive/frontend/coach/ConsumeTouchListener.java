/*
 * A touch listener that reports every touch as consumed, so the view it is set on swallows all
 * touches.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.coach;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        return true;
    }
}
