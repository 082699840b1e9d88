package jp.co.weltalin.android.sports.npb.textlive.frontend.gamelist;

import android.view.View;

import bus.EventDispatcher;
import events.BusClickEvent;

/**
 * Posts an empty BusClickEvent, so the subscriber cannot tell which view was clicked.
 */
public final class BusClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        EventDispatcher.getInstance().post(new BusClickEvent());
    }
}
