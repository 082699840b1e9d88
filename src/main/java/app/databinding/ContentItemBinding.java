/*
 * Data binding for a content-selector row with an arrow and a title view; it keeps no references
 * to those views and binds no values. The constructor maps three slots, tags the root and marks
 * everything dirty, after which executeBindings only clears that mark.
 */
package app.databinding;

import jp.co.weltalin.android.sports.npb.textlive.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.error.codes.GameListViewNoGame;

public final class ContentItemBinding extends AbstractBaseBinding {

    @Nullable
    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1;

    static {
        viewIds = new SparseIntArray();
        // The arrow and the title take slots 1 and 2 behind the root at 0, matching the three
        // slots passed to mapBindings.
        viewIds.put(R.id.select_arrow, 1);
        viewIds.put(R.id.select_title, 2);
    }

    public ContentItemBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root);
    }

    private ContentItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] views = mapBindings(bindingComponent, root, 3, null, viewIds);
        ((ConstraintLayout) views[0]).setTag(null);
        setRootTag(root);
        // Invalidates views to update
        invalidateAll();
    }

    @Override
    public final void refresh() {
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
        if (25 == variableId) {
            // the value is only type-checked, not stored
            GameListViewNoGame item = (GameListViewNoGame) value;
        }
        else {
            // Ids other than 25 return false, which tells the caller the variable is not part of
            // this layout.
            valid = false;
        }
        return valid;
    }

}
