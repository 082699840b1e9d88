/*
 * Abstract binding for an expandable menu entry: a title TextView, a LinearLayout that holds its
 * links, and one HamburgerMenuItem whose setter a subclass supplies. bind attaches it to a view
 * that is already inflated.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.weltalin.android.sports.npb.textlive.R;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.HamburgerMenuItem;

/**
 * Base of layout_hamburger_expand_menu: an expandable menu entry, its title and the container of its links.
 */
public abstract class MenuItemBinding extends ViewDataBinding {
    public static final int stability = 0;

    @NonNull
    public final LinearLayout linkContainer;
    @NonNull
    public final TextView titleView;

    @Bindable
    protected HamburgerMenuItem menuItem;

    /**
     * Takes the root first and the binding component last, unlike the other bindings here, but
     * hands them to super in the usual order.
     */
    protected MenuItemBinding(View root, LinearLayout linkContainer, TextView titleView, Object bindingComponent) {
        super(bindingComponent, root, 0);
        this.linkContainer = linkContainer;
        this.titleView = titleView;
    }

    public abstract void setMenuItem(@Nullable HamburgerMenuItem menuItem);

    @Nullable
    public HamburgerMenuItem getMenuItem() {
        return menuItem;
    }

    public static MenuItemBinding bind(@NonNull View view) {
        // The result of ViewDataBinding.bind is cast, so a view from a layout whose binding is not
        // a MenuItemBinding fails with ClassCastException.
        return (MenuItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_hamburger_expand_menu);
    }
}
