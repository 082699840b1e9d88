/*
 * Binds a LinearLayout root with two children that have ids: a FrameLayout under R.id.error and a
 * LinearLayout under R.id.tile1. There are no variables, so executeBindings only clears the dirty
 * flag. Construction maps three slots, casts the children to check their types, clears the root's
 * tag and requests the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.weltalin.android.sports.npb.textlive.R;

public final class FrameLinearBinding extends BaseViewBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * -1 means everything is pending; the constructor's invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.error, 1);
        sparseIntArray.put(R.id.tile1, 2);
    }

    public FrameLinearBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        this(view, dataBindingComponent, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, sViewsWithIds));
    }

    private FrameLinearBinding(View view, DataBindingComponent dataBindingComponent, Object[] bindings) {
        super(dataBindingComponent, view, 0);
        // type checks on the mapped error and tile views
        Object errorView = bindings[1];
        // The error view is cast only when it is present, so a layout without R.id.error still
        // binds. The tile1 cast below runs every time: a null passes it, but a view of another
        // type throws ClassCastException.
        if (errorView != null) {
            FrameLayout errorLayout = (FrameLayout) (View) errorView;
        }
        LinearLayout tileLayout = (LinearLayout) bindings[2];
        ((LinearLayout) bindings[0]).setTag(null);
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
