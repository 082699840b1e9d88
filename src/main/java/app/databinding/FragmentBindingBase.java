/*
 * Abstract data-binding base that passes its arguments straight to ViewDataBinding and offers a
 * static inflate that builds a binding for R.layout.activity_hsb_local_game_list with the default
 * component.
 */
package app.databinding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.NonNull;
import jp.co.weltalin.android.sports.npb.textlive.R;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentBindingBase extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;

    public FragmentBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentBindingBase inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the inflated root detached, so the caller
        // must add it to a hierarchy.
        return DataBindingUtil.inflate(inflater, R.layout.activity_hsb_local_game_list, null, false, DataBindingUtil.getDefaultComponent());
    }
}
