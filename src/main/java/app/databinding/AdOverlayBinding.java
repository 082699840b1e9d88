/*
 * Binds an ad overlay layout that has no bindable variables, so a binding pass never changes a
 * view. One dirty bit is the only state: invalidateAll sets it and requests a rebind,
 * hasPendingBindings reports it, and executeBindings just clears it. The field-change and variable
 * callbacks store nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import jp.co.weltalin.android.ads.YJIIconOverlayView;

public final class AdOverlayBinding extends AdNativeViewInnerBinding {

    /**
     * Static table from the four listed keys to slot numbers 1 to 4, filled once when the class
     * loads.
     */
    @Nullable
    public static final SparseIntArray VIEW_ID_MAP;

    static {
        VIEW_ID_MAP = new SparseIntArray();
        AdOverlayBinding.VIEW_ID_MAP.put(2131363059, 1);
        AdOverlayBinding.VIEW_ID_MAP.put(2131363056, 2);
        AdOverlayBinding.VIEW_ID_MAP.put(2131363057, 3);
        AdOverlayBinding.VIEW_ID_MAP.put(2131361874, 4);
    }

    /**
     * Zero means nothing is pending; apart from zero, the only value written is the 1 set by
     * invalidateAll.
     */
    public long dirtyFlags;

    public AdOverlayBinding(final Object bindingComponent, final View root, final YJIIconOverlayView yjiIconOverlayView, final TextView textView, final TextView textView2, final ConstraintLayout constraintLayout1, final TextView textView3) {
        super(bindingComponent, root, yjiIconOverlayView, textView, textView2, constraintLayout1, textView3);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public final boolean setVariable(final int n, @Nullable final Object o) {
        // Returns true for every id, so callers see any variable as accepted even though none is
        // kept.
        return true;
    }

    /** Public, so that DataBinderMapperImpl can register the root it builds this binding for. */
    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }
}
