package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Only forwards the component, root and observable field count.
 */
public abstract class BaseDataBinding extends ViewDataBinding {
    public BaseDataBinding(Object _bindingComponent, View _root, int fieldCount) {
        super(_bindingComponent, _root, fieldCount);
    }
}
