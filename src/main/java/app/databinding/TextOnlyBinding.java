/*
 * Binding for a layout whose root is a single TextView, with no variables. Its state is one dirty
 * flag, set to 1 by invalidateAll and cleared by executeBindings, which writes nothing to the
 * view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class TextOnlyBinding extends BaseViewBinding {
    public long dirtyFlags;

    public TextOnlyBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // One slot is enough because the root TextView is the only mapped view, so no id table is
        // passed.
        this(view, dataBindingComponent, ViewDataBinding.mapBindings(dataBindingComponent, view, 1, null, null));
    }

    private TextOnlyBinding(View view, DataBindingComponent dataBindingComponent, Object[] bindings) {
        super(dataBindingComponent, view, 0);
        // -1 reports pending work until the invalidateAll below replaces it with 1.
        this.dirtyFlags = -1;
        ((TextView) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int i, @Nullable Object obj) {
        // Returns true for any id and discards the value; nothing in this class reads it.
        return true;
    }
}
