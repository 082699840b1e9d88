/*
 * Shows a GameListViewLink's text in the row's single TextView. setItem stores the item, sets
 * dirty bit 1 and requests a rebind, and invalidateAll sets bit 2. executeBindings clears the bits
 * under the lock and writes the text when either bit was set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.error.codes.GameListViewLink;

/**
 * タイトル部分の表示
 */
public final class TitleItemBindingImpl extends TitleItemBinding {
    @NonNull
    public final TextView mboundView1;
    public long mDirtyFlags = -1L;

    public TitleItemBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private TitleItemBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 0, the ConstraintLayout, serves as both the root and linkLayout; slot 1 is the text
        // view.
        super(bindingComponent, root, (ConstraintLayout) bindings[0]);
        this.linkLayout.setTag(null);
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
        // Item fields are not observed, so a change inside the same GameListViewLink needs another
        // setItem call to show.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 23 is accepted; other ids return false and leave the item unchanged.
        if (23 != variableId) {
            return false;
        }
        setItem((GameListViewLink) variable);
        return true;
    }

    @Override
    public final void setItem(@Nullable GameListViewLink item) {
        this.mItem = item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String cacheItemText;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        GameListViewLink item = this.mItem;
        // A null item gives null text, and the TextView is written whenever bit 1 or 2 is set, so
        // setItem(null) clears it.
        if ((dirtyFlags & 3) == 0 || item == null) {
            cacheItemText = null;
        } else {
            cacheItemText = item.getText();
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, cacheItemText);
        }
    }
}
