/*
 * Binds a LinearLayout root that has no bound variables. The constructor maps 3 views, the root in
 * slot 0 and two views found by resource id in slots 1 and 2, then clears the root tag.
 * executeBindings only resets the dirty flag, so the views keep their layout values. setVariable
 * reports success for every id, and onFieldChange never requests a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class GameLiveDataContentPitcherType3Binding extends BaseDataBinding {
    @Nullable
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseArray = new SparseIntArray();
        viewIdToIndex = sparseArray;
        sparseArray.put(2131362422, 1);
        sparseArray.put(2131362423, 2);
    }

    public GameLiveDataContentPitcherType3Binding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The last argument is the local field count. 0 means no observable fields are registered,
        // which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdToIndex);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets flag 1, so hasPendingBindings returns true until the next executeBindings clears
        // it.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int variableId, Object obj, int flag) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing the value, so setting a variable never triggers
        // a rebind.
        return true;
    }
}
