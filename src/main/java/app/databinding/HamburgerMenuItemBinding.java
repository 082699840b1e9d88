/*
 * Binds one hamburger menu entry to a row made of an icon, a title and a guide layout inside an
 * expandable menu view. setMenuItem, also reached through setVariable with id 24, stores the
 * entry, raises bit 0x1 and asks for a rebind, while invalidateAll raises bit 0x2. executeBindings
 * then puts the entry's log key in the title view's tag, its title in the text and its icon
 * resource in the image view.
 */
package app.databinding;

import jp.co.weltalin.android.sports.npb.textlive.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.HamburgerMenuItem;
import jp.co.weltalin.android.sports.npb.textlive.frontend.menu.HamburgerExpandMenuView;

public final class HamburgerMenuItemBinding extends MenuItemBinding {

    @Nullable
    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1;

    static {
        viewIds = new SparseIntArray();
        // The guide layout takes slot 3, after the root at 0, the icon at 1 and the title at 2
        // that the constructor reads.
        viewIds.put(R.id.guide, 3);
    }

    // views
    @NonNull
    public final ImageView iconView;

    public HamburgerMenuItemBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    private HamburgerMenuItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] views) {
        super(root, (LinearLayout) views[3], (TextView) views[2], bindingComponent);
        // Clearing the binding tag here frees the title view's tag, which executeBindings later
        // fills with the log key.
        this.titleView.setTag(null);
        ((HamburgerExpandMenuView) views[0]).setTag(null);
        this.iconView = (ImageView) views[1];
        this.iconView.setTag(null);
        setRootTag(root);
        // Invalidates views to update
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        String itemMenuItemLogKey = null;
        String itemMenuItemTitle = null;
        int itemMenuItemIcon = 0;
        // executed
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // item
        HamburgerMenuItem item = this.menuItem;
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null entry the tag and the text become null, and icon 0 is passed to
            // setImageResource.
            if (item != null) {
                itemMenuItemLogKey = item.logKey;
                itemMenuItemTitle = item.title;
                itemMenuItemIcon = item.icon;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The log key rides on the view tag, so any code holding the title view can read it
            // without the entry.
            this.titleView.setTag(itemMenuItemLogKey);
            TextViewBindingAdapter.setText(this.titleView, itemMenuItemTitle);
            HamburgerMenuItem.setImageResource(this.iconView, itemMenuItemIcon);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        // update all
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int fieldId, final Object sender, final int fieldGroupId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        boolean valid = true;
        if (24 == variableId) {
            setMenuItem((HamburgerMenuItem) value);
        }
        else {
            valid = false;
        }
        return valid;
    }

    @Override
    public final void setMenuItem(@Nullable HamburgerMenuItem item) {
        // The field is set before the flag so the pass requested below binds the new entry;
        // property id 24 is the same id that setVariable accepts.
        this.menuItem = item;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

}
