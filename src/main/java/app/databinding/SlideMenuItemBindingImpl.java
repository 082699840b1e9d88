/*
 * Binds a String to a single TextView that forms the whole layout. setText, also reached through
 * setVariable with id 39, stores the string, sets dirty bit 1, notifies listeners and requests a
 * rebind. executeBindings then clears the flags and writes the text when bit 1 or bit 2 was set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class SlideMenuItemBindingImpl extends SlideMenuItemBinding
{

    public long dirtyFlags = -1L;
    @NonNull
    public final TextView textView;

    public SlideMenuItemBindingImpl(@NonNull View view, @Nullable DataBindingComponent databindingcomponent)
    {
        // One slot is enough, because the root view is itself the TextView, so aobj[0] serves as
        // both.
        this(databindingcomponent, view, ViewDataBinding.mapBindings(databindingcomponent, view, 1, null, null));
    }

    private SlideMenuItemBindingImpl(DataBindingComponent databindingcomponent, View view, Object[] aobj) {
        super(databindingcomponent, view, 0);
        textView = (TextView)aobj[0];
        textView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings()
    {
        long l1;
        synchronized(this)
        {
            l1 = dirtyFlags;
            dirtyFlags = 0L;
        }
        String s = text;
        // Bit 1 comes from setText and bit 2 from invalidateAll; either one rewrites the text, and
        // a null string clears it.
        if((l1 & 3L) != 0L)
            TextViewBindingAdapter.setText(textView, s);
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
        if(39 == i)
        {
            // A value that is not a String throws ClassCastException from the cast.
            setText((String)obj);
            flag = true;
        } else
        {
            flag = false;
        }
        return flag;
    }

    @Override
    public final void setText(@Nullable String s)
    {
        text = s;
        synchronized(this)
        {
            // ORs bit 1 in, so a pending bit 2 from invalidateAll is kept.
            dirtyFlags = 0x1L | dirtyFlags;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
}
