/*
 * A binding for a LinearLayout root with one identified inner LinearLayout and no variables.
 * Construction maps two slots, clears the root's tag, registers the binding on the root and marks
 * it dirty. executeBindings only resets the flag, because no view values are written.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class LinearContainerBinding extends LinearBaseBinding {
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Every bit starts set, so pending work is reported until the first executeBindings clears the
     * word.
     */
    public long dirtyFlags = -1L;

    static {
        VIEW_IDS.put(2131362423, 1);
    }

    public LinearContainerBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root and slot 1 is the single entry in VIEW_IDS. The count of 2 must
        // exceed the largest slot index.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEW_IDS);
        final LinearLayout container = (LinearLayout) bindings[1];
        ((LinearLayout)bindings[0]).setTag(null);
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
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // Any id is reported as handled, even though the value is not kept.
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
