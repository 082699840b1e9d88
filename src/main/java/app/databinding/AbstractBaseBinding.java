/*
 * Abstract data-binding base that adds a refresh hook for subclasses to fill in and a static
 * factory that inflates the no-game list layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.NonNull;
import jp.co.weltalin.android.sports.npb.textlive.R;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAG = 0x00;

    public abstract void refresh();

    public AbstractBaseBinding(final Object bindingComponent, final View root, final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static AbstractBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must place the root view
        // itself; the binding class returned is whatever the data binding library maps to that
        // layout.
        return DataBindingUtil.inflate(inflater, R.layout.game_list_nogame, null, false, DataBindingUtil.getDefaultComponent());
    }
}
