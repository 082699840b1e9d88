/*
 * A binding for a ConstraintLayout root with two identified text views and no bound variables. The
 * constructor maps the root into a three-slot array, clears the root's tag, registers the binding
 * on the root and marks everything dirty. executeBindings then only resets the flag, because
 * nothing is written to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ConstraintLayoutBinding extends BaseBinding {
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Every bit starts set, so the binding reports pending work from construction until the first
     * executeBindings.
     */
    public long dirtyFlags = -1L;

    static {
        VIEW_IDS.put(2131362845, 1);
        VIEW_IDS.put(2131362843, 2);
    }

    public ConstraintLayoutBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        // The array has three slots: slot 0 is the root, and slots 1 and 2 are the two views
        // listed in VIEW_IDS.
        final Object[] bindings =
                ViewDataBinding.mapBindings(bindingComponent, root, 3, null,
                        VIEW_IDS);

        final TextView symbol = (TextView) bindings[2];
        final TextView title = (TextView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // This returns true for any id, so a caller is never told a variable was rejected, even
        // though nothing is stored.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }

    }
}
