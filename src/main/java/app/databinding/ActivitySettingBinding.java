/*
 * Data binding for the settings screen that declares no variables and binds no values; it only
 * maps the layout's views and tracks whether a rebind is pending. The constructor tags the root
 * and then marks everything dirty so a first pass is scheduled, and executeBindings just clears
 * that mark.
 */
package app.databinding;

import jp.co.weltalin.android.sports.npb.textlive.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class ActivitySettingBinding extends BaseBinding {

    @Nullable
    public static final SparseIntArray viewIds;
    /**
     * Starts at -1 so the binding already reads as pending before invalidateAll runs in the
     * constructor.
     */
    public long dirtyFlags = -1;

    static {
        viewIds = new SparseIntArray();
        // The container view gets slot 1; slot 0 is the root, which gives the two slots passed to
        // mapBindings.
        viewIds.put(R.id.container, 1);
    }

    public ActivitySettingBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root);
    }

    private ActivitySettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] views = mapBindings(bindingComponent, root, 2, null, viewIds);
        ((ConstraintLayout) views[0]).setTag(null);
        setRootTag(root);
        // Invalidates views to update
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // executed
        synchronized (this) {
            dirtyFlags = 0L;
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
            dirtyFlags = 1L;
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
        return valid;
    }

}
