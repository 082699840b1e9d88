/*
 * An abstract base that passes its arguments straight to ViewDataBinding. It also widens access to
 * the protected static mapBindings, so code outside the ViewDataBinding hierarchy can split a root
 * view into its bound views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BaseDataBinding extends ViewDataBinding {
    public BaseDataBinding(Object _bindingComponent, View _root, int fieldCount) {
        super(_bindingComponent, _root, fieldCount);
    }

    /**
     * ViewDataBinding.mapBindings, public for DataBinderMapperImpl, which builds some bindings itself.
     */
    public static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return ViewDataBinding.mapBindings(bindingComponent, root, numBindings, includes, viewsWithIds);
    }
}
