/*
 * Binds a pull-to-refresh list screen that includes a progress bar layout and has no variables of
 * its own. The constructor maps five slots and binds an optional footer view. It hands the list,
 * refresh layout and included binding to the parent and registers headerInfo as a contained child.
 * invalidateAll, hasPendingBindings and setLifecycleOwner all reach down to headerInfo.
 * executeBindings clears this level's flags before running the child's bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.co.weltalin.android.sports.npb.textlive.BR;
import app.R;

public final class SwipeListBinding extends ListRefreshBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Five slots; the progress bar include at layout index 0 lands in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"progress_bar"},
            new int[] {2},
            new int[] {R.layout.progress_bar});
        sViewsWithIds = new SparseIntArray();
        // The footer, refresh container and list are found by id into slots 1, 3 and 4.
        sViewsWithIds.put(R.id.footer_info, 1);
        sViewsWithIds.put(R.id.swipe_container, 3);
        sViewsWithIds.put(R.id.swipe_list, 4);
    }

    public SwipeListBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SwipeListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 may be absent from the layout, so the footer binding is created only when the
        // view exists and is null otherwise.
        super(bindingComponent, root
            , bindings[1] != null ? ItemContentBinding.bind((View) bindings[1]) : null
            , (ListView) bindings[4]
            , (SwipeRefreshLayout) bindings[3]
            , (FrameBaseBinding) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registers the child binding so that this binding is its parent for rebind scheduling.
        setContainedBinding(this.headerInfo);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // A full refresh must reach the child too, or its views keep stale values.
        headerInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderInfo((FrameBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderInfo(FrameBaseBinding HeaderInfo, int fieldId) {
        // Only a whole-object change, BR._all, on local field 0 marks this binding dirty with bit
        // 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // This level writes nothing itself, so the pass consists of running the child's pending
        // bindings.
        executeBindingsOn(headerInfo);
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
