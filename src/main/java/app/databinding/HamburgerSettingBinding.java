/*
 * Abstract base for menu item bindings that holds the bindable HamburgerSetting, declares its
 * setter and offers an inflate factory. The 0 passed to ViewDataBinding means no local fields are
 * observed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.NonNull;
import jp.co.weltalin.android.sports.npb.textlive.R;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.weltalin.android.sports.npb.textlive.frontend.menu.HamburgerSetting;

public abstract class HamburgerSettingBinding extends ViewDataBinding {

    public static final int stability = 0;

    @Bindable
    public HamburgerSetting setting = null;

    public HamburgerSettingBinding(Object component, View view, int pos) {
        super(component, view, pos);
    }

    public abstract void setSetting(@Nullable HamburgerSetting setting);

    @NonNull
    public static HamburgerSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil inflates the menu item layout with the default component and returns the
        // binding registered for that layout; root supplies layout params, and attachToRoot
        // decides whether the view is added to it.
        return DataBindingUtil.inflate(inflater, R.layout.hamburger_setting_menu_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
