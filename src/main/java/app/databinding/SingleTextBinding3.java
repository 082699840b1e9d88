package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding3 extends ViewDataBinding
{

    @Bindable
    public String text;

    /**
     * Null is allowed. SingleTextBindingImpl passes it straight to the TextView.
     */
    public abstract void setText(@Nullable String s);

    public SingleTextBinding3(Object obj, View view, int i)
    {
        super(obj, view, i);
    }
}
