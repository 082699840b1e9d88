/*
 * Shows a MenuLink's title in the single TextView of a LinearLayout row. setMenuLink stores the
 * link, sets dirty bit 1 and requests a rebind, while invalidateAll sets bit 2. executeBindings
 * clears the bits under the lock and writes the text whenever either was set, so a null link
 * clears the text.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.MenuLink;

public final class MenuLinkBindingImpl extends MenuLinkBinding {
    @NonNull
    public final TextView mboundView1;
    /**
     * Bit 1 means the link changed and bit 2 a full invalidation; any nonzero value means a rebind
     * is pending.
     */
    public long mDirtyFlags = -1L;

    public MenuLinkBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private MenuLinkBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Passing 0 observed fields means changes inside a MenuLink are not tracked: only a new
        // setMenuLink call updates the title, and onFieldChange always returns false.
        super(bindingComponent, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        TextView textView = (TextView) bindings[1];
        this.mboundView1 = textView;
        textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 23 is accepted; any other id returns false without touching the
        // binding.
        if (23 != variableId) {
            return false;
        }
        setMenuLink((MenuLink) variable);
        return true;
    }

    @Override
    public final void setMenuLink(@Nullable MenuLink menuLink) {
        this.menuLink_ = menuLink;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String cacheMenuLinkTitle;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MenuLink menuLink = this.menuLink_;
        // Mask 3 covers both bits; e.g. flags 1 with a non-null link reads getTitle(), while flags
        // 0 skips both the read and the write.
        if ((dirtyFlags & 3) == 0 || menuLink == null) {
            cacheMenuLinkTitle = null;
        } else {
            cacheMenuLinkTitle = menuLink.getTitle();
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, cacheMenuLinkTitle);
        }
    }
}
