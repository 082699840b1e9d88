/*
 * Concrete RootLinearBinding with no variables. Its only state is mDirtyFlags, which invalidateAll
 * sets to 1 and executeBindings resets to 0, and it makes setRootTag public.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public final class RootLinearBindingImpl extends RootLinearBinding {
    /**
     * Starts at 0, and the constructor does not call invalidateAll, so hasPendingBindings reports
     * false until a caller invalidates.
     */
    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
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

    public RootLinearBindingImpl(Object obj, View view, LinearLayout linearLayout) {
        super(obj, view, linearLayout);
    }

    /** Public, so that DataBinderMapperImpl can register the root it builds this binding for. */
    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }
}
