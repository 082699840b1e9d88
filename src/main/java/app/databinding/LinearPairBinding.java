/*
 * Binds a LinearLayout root that contains one LinearLayout child with id tile1. There are no
 * variables, so the only state is a dirty flag that invalidateAll sets to 1 and executeBindings
 * clears to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.weltalin.android.sports.npb.textlive.R;

public final class LinearPairBinding extends BaseViewBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * -1 means everything is pending; construction ends with invalidateAll, which replaces it with
     * 1.
     */
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tile1, 1);
    }

    public LinearPairBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // Two slots: index 0 for the root and index 1 for the tile1 view listed in sViewsWithIds.
        this(view, dataBindingComponent, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, null, sViewsWithIds));
    }

    private LinearPairBinding(View view, DataBindingComponent dataBindingComponent, Object[] bindings) {
        super(dataBindingComponent, view, 0);
        // type check on the mapped tile view
        LinearLayout tileLayout = (LinearLayout) bindings[1];
        ((LinearLayout) bindings[0]).setTag(null);
        // The root's tag was cleared just above; setRootTag now links the root to this binding so
        // the binding can be found from the view.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final boolean setVariable(int i, @Nullable Object obj) {
        return true;
    }
}
