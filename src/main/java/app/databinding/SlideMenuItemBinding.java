package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SlideMenuItemBinding extends ViewDataBinding
{

    @Bindable
    public String text;

    /**
     * Null is allowed. SlideMenuItemBindingImpl passes it straight to the TextView.
     */
    public abstract void setText(@Nullable String s);

    public SlideMenuItemBinding(Object obj, View view, int i)
    {
        super(obj, view, i);
    }
}
