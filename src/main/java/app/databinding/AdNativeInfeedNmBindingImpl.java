/*
 * Binds a native in-feed ad layout that has no bound variables, so its only state is one dirty
 * bit. The constructor passes the ad views straight to the parent binding. invalidateAll sets the
 * bit and schedules a rebind, and hasPendingBindings reports it. executeBindings clears it without
 * touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import jp.co.weltalin.android.ads.YJIIconOverlayView;

public final class AdNativeInfeedNmBindingImpl extends AdNativeInfeedNmBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps each view id to its slot in the bindings array; the four ids take slots 1 to 4.
        sViewsWithIds.put(2131362636, 1);
        sViewsWithIds.put(2131362639, 2);
        sViewsWithIds.put(2131362638, 3);
        sViewsWithIds.put(2131361874, 4);
    }

    public AdNativeInfeedNmBindingImpl(Object bindingComponent, View root, YJIIconOverlayView iconOverlayView,
            ImageView imageView, ConstraintLayout layout, TextView textView, TextView secondTextView) {
        super(bindingComponent, root, iconOverlayView, imageView, layout, textView, secondTextView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag. Since the field starts at 0, nothing is pending until
                // this runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Every variable id is accepted and nothing is stored, as there is no variable field
            // to set.
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    /** Public, so that DataBinderMapperImpl can register the root it builds this binding for. */
    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }
}
