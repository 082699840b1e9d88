/*
 * An abstract base that forwards the binding component, the root view and the observed-field count
 * to ViewDataBinding unchanged.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LinearBaseBinding extends ViewDataBinding {
    public LinearBaseBinding(Object _bindingComponent, View _root, int fieldCount) {
        super(_bindingComponent, _root, fieldCount);
    }
}
