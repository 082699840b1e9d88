/*
 * Binding for a layout with an action-bar title and subtitle that keeps only the bookkeeping of a
 * data binding and binds no values. invalidateAll marks it dirty and schedules a rebind,
 * hasPendingBindings reports that flag, and executeBindings clears the flag without touching any
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import jp.co.weltalin.android.sports.npb.textlive.R;

public final class ActionBarTitleBindingImpl extends ScoreItemBinding
{

    @Nullable
    public static final SparseIntArray viewIds;
    public long dirtyFlags;
    static 
    {
        // Maps the title and subtitle view ids to binding slots 1 and 2.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.action_bar_title, 1);
        viewIds.put(R.id.action_bar_subtitle, 2);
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
            // Any non-zero value counts as pending, and 1 is the only non-zero value this class
            // sets.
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
        // Returns true for any id and stores nothing, so every variable reads as accepted.
        return true;
    }


    public ActionBarTitleBindingImpl(Object obj, View view, ConstraintLayout constraintlayout, AppCompatTextView appcompattextview, AppCompatTextView appcompattextview1)
    {
        super(obj, view, constraintlayout, appcompattextview, appcompattextview1);
    }

    /** Public, so that DataBinderMapperImpl can register the root it builds this binding for. */
    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }
}
