/*
 * Hamburger menu container that, after inflation, inflates the linear-text layout and attaches it
 * as its own child, unlike the expandable view, which binds children already present. The binding
 * stays null until onFinishInflate runs.
 */
package jp.co.weltalin.android.sports.npb.textlive.frontend.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.databinding.LinearTextBinding;

public class HamburgerMenuView extends LinearLayout {
    public static final int stability;

    public LinearTextBinding binding;

    static {
        stability = 0;
    }

    public HamburgerMenuView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        int bindingStability = LinearTextBinding.stability;
        binding = LinearTextBinding.inflate(LayoutInflater.from(getContext()), HamburgerMenuView.this, true);
    }
}
