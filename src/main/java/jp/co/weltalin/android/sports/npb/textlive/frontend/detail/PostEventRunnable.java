package jp.co.weltalin.android.sports.npb.textlive.frontend.detail;

import org.greenrobot.eventbus.EventBus;

public final class PostEventRunnable implements Runnable {
    @Override
    public final void run() {
        // Each run posts a new CoachCompletedEvent; the runnable keeps no state.
        EventBus.getDefault().post(new CoachCompletedEvent());
    }
}
