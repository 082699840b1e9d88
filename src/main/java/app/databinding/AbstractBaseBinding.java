package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAG = 0x00;

    /**
     * Subclasses must supply this. ContentItemBinding leaves it empty.
     */
    public abstract void refresh();

    public AbstractBaseBinding(final Object bindingComponent, final View root, final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
