/*
 * Handles clicks on an expandable menu's title by flipping that menu's stored expanded flag, keyed
 * by the view's tag. When expanded, it shows the links, refreshes the controller and posts its
 * section. When collapsed, it hides the links and reports a close click.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.menu;

import android.content.Context;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import events.SectionParam;

import api.PreferencesHelper;

public final class ExpandMenuClickListener implements View.OnClickListener {
    public final HamburgerExpandMenuView menuView;

    public ExpandMenuClickListener(HamburgerExpandMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public final void onClick(View v) {
        int stability = HamburgerExpandMenuView.stability;
        HamburgerExpandMenuView menuView = this.menuView;
        Context context = v.getContext();
        // A null tag throws here, so the clicked view must carry one.
        String tag = v.getTag().toString();
        String key = "is_expanded_custom_menu_" + tag;
        // toggles the stored expanded state, which defaults to expanded
        boolean expanded = !context.getSharedPreferences("application_pref", 0).getBoolean(key, true);
        PreferencesHelper.putBoolean(context, "is_expanded_custom_menu_" + tag, expanded);
        // With nothing stored, the first click reads true, stores false and takes the collapse
        // branch.
        if (expanded) {
            menuView.binding.linkContainer.setVisibility(View.VISIBLE);
            menuView.binding.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131230837, 0);
            // The menu view never assigns expandMenuController itself, so it must be set before
            // any click reaches here.
            menuView.expandMenuController.update();
            EventBus.getDefault().post(new SectionParam(menuView.expandMenuController.getSection()));
        } else {
            menuView.binding.linkContainer.setVisibility(View.GONE);
            menuView.binding.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131230835, 0);
            menuView.expandMenuController.sendClick("close", "0");
        }
    }
}
