/*
 * Binding for a no-game list row that finds its views but sets no data on them. The public
 * constructor collects three views with mapBindings, clears the root's tag, registers the root and
 * calls invalidateAll. executeBindings then only resets the dirty flags, and setVariable
 * recognizes a single variable id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.error.codes.GameListViewNoGameHsbLocalAtBat;

public final class GameListNogameHsbLocalAtbatBinding extends PlaceholderBinding
{

    @Nullable
    public static final SparseIntArray viewIds;
    /**
     * Starts with all bits set, so the binding reads as pending until the constructor's
     * invalidateAll sets it to 2 and the first executeBindings clears it.
     */
    public long dirtyFlags = -1L;
    static 
    {
        viewIds = new SparseIntArray();
        viewIds.put(2131362393, 1);
        viewIds.put(2131362394, 2);
    }

    public GameListNogameHsbLocalAtbatBinding(@NonNull View view, @Nullable DataBindingComponent databindingcomponent)
    {
        // mapBindings fills a three-slot array: slot 0 holds the ConstraintLayout, and slots 1 and
        // 2 come from the two ids in viewIds.
        this(databindingcomponent, view, ViewDataBinding.mapBindings(databindingcomponent, view, 3, null, viewIds));
    }

    private GameListNogameHsbLocalAtbatBinding(DataBindingComponent databindingcomponent, View view, Object[] aobj) {
        super(databindingcomponent, view, 0);
        ImageView imageview = (ImageView)aobj[1];
        TextView textview = (TextView)aobj[2];
        ((ConstraintLayout)aobj[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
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
            dirtyFlags = 2L;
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
        boolean flag;
        // Only id 25 is accepted; the value is cast to GameListViewNoGameHsbLocalAtBat, so a value
        // of another type throws ClassCastException.
        if(25 == i)
        {
            GameListViewNoGameHsbLocalAtBat item = (GameListViewNoGameHsbLocalAtBat)obj;
            flag = true;
        } else
        {
            flag = false;
        }
        return flag;
    }
}
