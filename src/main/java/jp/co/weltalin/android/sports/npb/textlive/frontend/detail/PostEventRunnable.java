package jp.co.weltalin.android.sports.npb.textlive.frontend.detail;

import event.DetailEvent;
import gc.c_2;

public final class PostEventRunnable implements Runnable {
    @Override
    public final void run() {
        // Each run posts a new DetailEvent; the runnable keeps no state.
        c_2.c().g(new DetailEvent());
    }
}
