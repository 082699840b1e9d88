/*
 * Binds the native infeed ad layout by handing its views to IconOverlayBaseBinding and tracking
 * one dirty bit. invalidateAll sets that bit and asks for a rebind, and hasPendingBindings reports
 * whether it is set. executeBindings only clears it, because this class handles no variables or
 * observed fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.R;
import jp.co.weltalin.android.ads.YJIIconOverlayView;

public final class AdNativeInfeedBinding extends IconOverlayBaseBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps four R.id view ids to binding slots 1 to 4, in the order the ids are put.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_container, 1);
        sViewsWithIds.put(R.id.text_content, 2);
        sViewsWithIds.put(R.id.text_revert, 3);
        sViewsWithIds.put(R.id.overlay, 4);
    }

    public AdNativeInfeedBinding(Object bindingComponent, View root, YJIIconOverlayView container, ImageView iconView,
            ConstraintLayout layoutContainer, TextView subtitleText, TextView titleText) {
        super(bindingComponent, root, container, iconView, layoutContainer, subtitleText, titleText);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
            // Ignores both the id and the value, and still returns true.
            return true;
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

    /**
     * Has no initializer, so it starts at 0. hasPendingBindings therefore stays false until
     * invalidateAll sets 0x1.
     */
    public long mDirtyFlags;

    /** Public, so that DataBinderMapperImpl can register the root it builds this binding for. */
    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }
}
