/*
 * Abstract binding for a coach view whose bindable variables are a click listener and a CoachPhase
 * view model, with a FrameLayout as its root. Subclasses implement both setters, and the getters
 * return whatever those setters stored, or null before any call.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import jp.co.weltalin.android.sports.npb.textlive.R;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.weltalin.android.sports.npb.textlive.frontend.coach.SinglePhaseCoachList.CoachPhase;

public abstract class CoachViewBinding extends ViewDataBinding {

    @Bindable
    protected View.OnClickListener clickListener;

    @NonNull
    public final FrameLayout root;

    @Bindable
    protected CoachPhase viewModel;

    public CoachViewBinding(Object obj, View view, FrameLayout root2) {
        // A local field count of zero means no observable objects are registered for field-change
        // callbacks.
        super(obj, view, 0);
        this.root = root2;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener2);

    public abstract void setViewModel(@Nullable CoachPhase viewModel2);

    @NonNull
    public static CoachViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates fragment_game_live_coach with the default DataBindingComponent; attachToRoot
        // decides whether the new view is added to root.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_game_live_coach, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    @Nullable
    public CoachPhase getViewModel() {
        return viewModel;
    }
}
