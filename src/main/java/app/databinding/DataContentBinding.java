/*
 * Binds a layout holding two included layouts (game_live_runner_content and
 * game_live_position_content), a DataContentView, a CombinationOfPitchesView and five image views.
 * Construction resolves all eleven slots, hands them to ReplayControlBinding and registers both
 * includes as contained bindings. Invalidation, pending checks, the lifecycle owner and
 * executeBindings are each forwarded to the two included bindings. This class itself only tracks
 * dirty bits and binds no values of its own.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import jp.co.weltalin.android.sports.npb.textlive.frontend.detail.CombinationOfPitchesView;
import jp.co.weltalin.android.sports.npb.textlive.frontend.detail.DataContentView;

public final class DataContentBinding extends ReplayControlBinding {
    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots in all. The includes under slot 0 go to slots 1 and 2, with their layouts
        // given in the third array.
        sIncludes = new IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"game_live_runner_content", "game_live_position_content"},
            new int[] {1, 2},
            new int[] {2131558600, 2131558598});
        // The eight id-only views fill slots 3 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362499, 3);
        sViewsWithIds.put(2131362439, 4);
        sViewsWithIds.put(2131362421, 5);
        sViewsWithIds.put(2131362504, 6);
        sViewsWithIds.put(2131362503, 7);
        sViewsWithIds.put(2131362502, 8);
        sViewsWithIds.put(2131362501, 9);
        sViewsWithIds.put(2131362500, 10);
    }

    public DataContentBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings walks the view tree once and returns an 11-entry array, indexed as declared
        // in the two static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DataContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Image views are passed from slot 10 down to slot 6, so the first image parameter gets
        // the view whose id was put last into sViewsWithIds.
        super(bindingComponent, root
            , (DataContentView) bindings[5]
            , (CombinationOfPitchesView) bindings[4]
            , (GameLivePositionContentBinding) bindings[2]
            , (RunnerBaseBinding) bindings[1]
            , (ImageView) bindings[10]
            , (ImageView) bindings[9]
            , (ImageView) bindings[8]
            , (ImageView) bindings[7]
            , (ImageView) bindings[6]
            );
        // Registering each include lets the base class treat it as a child binding of this one.
        setContainedBinding(positionContent);
        setContainedBinding(runnerContent);
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4, which drops any pending 0x1 or 0x2 bit. It then invalidates both
                // children so that they rebind too.
                mDirtyFlags = 0x4L;
        }
        runnerContent.invalidateAll();
        positionContent.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after this binding's own flags, so a child with pending work still makes the
        // whole binding report true.
        if (runnerContent.hasPendingBindings()) {
            return true;
        }
        if (positionContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        runnerContent.setLifecycleOwner(lifecycleOwner);
        positionContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is positionContent and field 1 is runnerContent, matching flags 0x1 and 0x2.
        switch (localFieldId) {
            case 0 :
                return onChangePositionBinding((GameLivePositionContentBinding) object, fieldId);
            case 1 :
                return onChangeRunnerBinding((RunnerBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePositionBinding(GameLivePositionContentBinding binding, int fieldId) {
        // Only field id 0 marks this binding dirty. Any other id returns false and changes
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRunnerBinding(RunnerBaseBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change flagged while they execute
            // stays set for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(runnerContent);
        executeBindingsOn(positionContent);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): positionContent
        flag 1 (0x2L): runnerContent
        flag 2 (0x4L): null
    flag mapping end*/
}
