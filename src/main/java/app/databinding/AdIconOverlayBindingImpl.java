/*
 * Concrete binding for the ad icon overlay that binds no data and keeps only the dirty-flag cycle.
 * invalidateAll sets the flag and schedules a rebind, and hasPendingBindings reports it until
 * executeBindings clears it to zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import jp.co.weltalin.android.ads.YJIIconOverlayView;

public final class AdIconOverlayBindingImpl extends AdIconOverlayBinding
{

    @Nullable
    public static final SparseIntArray viewIds;
    public long dirtyFlags;
    static 
    {
        // Two layout view ids, given as raw resource numbers, are mapped to binding slots 1 and 2.
        viewIds = new SparseIntArray();
        viewIds.put(2131362632, 1);
        viewIds.put(2131361874, 2);
    }

    public AdIconOverlayBindingImpl(Object obj, View view, YJIIconOverlayView yjiiconoverlayview, ImageView imageview, ConstraintLayout constraintlayout)
    {
        super(obj, view, yjiiconoverlayview, imageview, constraintlayout);
    }

    @Override
    public final void executeBindings()
    {
        synchronized(this)
        {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized(this)
        {
            if(dirtyFlags == 0L)
                return false;
        }
        return true;
    }

    @Override
    public final void invalidateAll()
    {
        synchronized(this)
        {
            // Replaces the flags rather than ORing into them; with no variables, one bit is enough
            // to mark the whole layout for rebinding.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int j)
    {
        return false;
    }

    @Override
    public final boolean setVariable(int i, @Nullable Object obj)
    {
        // Returns true for any id without storing the value.
        return true;
    }

    /** Public, so that DataBinderMapperImpl can register the root it builds this binding for. */
    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }
}
