/*
 * Turns a click on an expandable menu's link into a MenuLinkEvent for the held MenuLink on the
 * default EventBus. The clicked view is ignored, so subscribers see only the link.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.menu;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import events.MenuLinkEvent;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.MenuLink;

public final class ExpandMenuLinkClickListener implements View.OnClickListener {
    public final MenuLink menuLink;

    public ExpandMenuLinkClickListener(MenuLink menuLink) {
        this.menuLink = menuLink;
    }

    @Override
    public final void onClick(View v) {
        int stability = HamburgerExpandMenuView.stability;
        EventBus.getDefault().post(new MenuLinkEvent(menuLink));
    }
}
