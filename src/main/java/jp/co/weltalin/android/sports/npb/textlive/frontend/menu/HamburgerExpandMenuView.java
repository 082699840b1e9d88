/*
 * Expandable menu section. Once inflation finishes, MenuItemBinding binds to the existing children
 * and the title gets an ExpandMenuClickListener that toggles the link container. This class never
 * assigns expandMenuController, so the code building the menu must set it before the title is
 * clicked.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.menu;

import tracking.ExpandMenuCustomLogTracker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.databinding.MenuItemBinding;

public class HamburgerExpandMenuView extends LinearLayout {
    public static final int stability;

    public MenuItemBinding binding;
    public ExpandMenuCustomLogTracker expandMenuController;

    static {
        stability = 0;
    }

    public HamburgerExpandMenuView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        int bindingStability = MenuItemBinding.stability;
        binding = MenuItemBinding.bind(this);
        binding.titleView.setOnClickListener(new ExpandMenuClickListener(this));
    }
}
