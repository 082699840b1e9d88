package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for bindings that pass their own local field count through.
 */
public abstract class FragmentBindingBase extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;

    public FragmentBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
