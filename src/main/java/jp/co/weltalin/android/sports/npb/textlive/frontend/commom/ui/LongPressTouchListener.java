package jp.co.weltalin.android.sports.npb.textlive.frontend.commom.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import events.LongClickEvent;
import org.greenrobot.eventbus.EventBus;

/**
 * Turns press-and-hold into repeated clicks. ACTION_DOWN schedules a runnable after 800 ms. The
 * first run posts a LongClickEvent, and every run calls the click listener and reschedules itself.
 * Releasing before the first run gives one ordinary click instead.
 */
public final class LongPressTouchListener implements View.OnTouchListener {

    /**
     * True from ACTION_DOWN until the first repeat runs; it tells a short tap apart from a hold.
     */
    public boolean longPressed;
    public final Handler handler;
    public final Runnable repeatRunnable;
    public final View.OnClickListener clickListener;

    public LongPressTouchListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
        handler = new Handler(Looper.getMainLooper());
        repeatRunnable = new Runnable() {
            @Override
            public void run() {
                if (longPressed) {
                    // Clearing the flag makes the event post only once per hold, and stops
                    // ACTION_UP from adding an extra click.
                    EventBus.getDefault().post(new LongClickEvent());
                    longPressed = false;
                }
                handler.postDelayed(this, 800);
                // Repeat clicks pass a null view, so the listener must accept null; holding for
                // 2.5 s gives runs at 0.8, 1.6 and 2.4 s, which is three clicks.
                clickListener.onClick(null);
            }
        };
    }

    @Override
    public final boolean onTouch(View view, MotionEvent ev) {
        Integer motionAction = ev != null ? ev.getAction() : null;

        if (motionAction != null && motionAction == MotionEvent.ACTION_DOWN) {
            if (view != null) {
                view.setPressed(true);
            }
            longPressed = true;
            // Any pending chain is removed first, so a second ACTION_DOWN never starts two repeat
            // loops at once.
            handler.removeCallbacks(repeatRunnable);
            handler.postDelayed(repeatRunnable, 800);
            return true;
        } else if ((motionAction != null && motionAction == MotionEvent.ACTION_UP)
                || (motionAction != null && motionAction == MotionEvent.ACTION_CANCEL)) {
            if (view != null) {
                view.setPressed(false);
            }
            handler.removeCallbacks(repeatRunnable);
            // A click fires only on UP before the first repeat; CANCEL and releases after a hold
            // fire none.
            if (longPressed && motionAction == MotionEvent.ACTION_UP) {
                clickListener.onClick(view);
            }
            return true;
        }
        // Other actions such as ACTION_MOVE are not consumed.
        return false;
    }
}
