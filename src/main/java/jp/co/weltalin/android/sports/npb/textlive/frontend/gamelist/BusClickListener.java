package jp.co.weltalin.android.sports.npb.textlive.frontend.gamelist;

import android.view.View;

import org.greenrobot.eventbus.EventBus;
import events.RefreshListEvent;

/**
 * Posts an empty RefreshListEvent (the lists' reload), so the subscriber cannot tell which view was clicked.
 */
public final class BusClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        EventBus.getDefault().post(new RefreshListEvent());
    }
}
