/*
 * Abstract binding whose one exposed view is a LinearLayout named container. Its static inflate
 * builds the binding for R.layout.game_live_pitching_deliver_history through DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import jp.co.weltalin.android.sports.npb.textlive.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RootLinearBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;
    @NonNull
    public final LinearLayout container;

    public RootLinearBinding(Object _bindingComponent, View _root, LinearLayout container) {
        super(_bindingComponent, _root, 0);
        this.container = container;
    }

    @NonNull
    public static RootLinearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root. The result is typed as
        // RootLinearBinding, so the layout's binding must be a subclass of it.
        return DataBindingUtil.inflate(inflater, R.layout.game_live_pitching_deliver_history, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
