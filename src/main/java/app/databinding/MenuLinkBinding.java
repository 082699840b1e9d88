/*
 * Abstract binding with one bindable MenuLink in menuLink_ and an abstract setMenuLink for
 * subclasses; the constructor passes its arguments straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.MenuLink;

public abstract class MenuLinkBinding extends ViewDataBinding {
    @Bindable
    public MenuLink menuLink_;

    public abstract void setMenuLink(@Nullable MenuLink menuLink);

    public MenuLinkBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
