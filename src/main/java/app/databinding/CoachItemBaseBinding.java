/*
 * Declares the two bindable inputs of a coach item layout, a coach phase record and a click
 * listener, and leaves their setters to a concrete binding that stores each value, marks it dirty
 * and schedules a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.weltalin.android.sports.npb.textlive.frontend.coach.MultiPhaseCoachList.CoachMultiPhase;

public abstract class CoachItemBaseBinding extends ViewDataBinding {
    @Bindable
    public CoachMultiPhase mCoachInfo;
    @Bindable
    public View.OnClickListener mClickListener;

    public abstract void setClickListener(@Nullable View.OnClickListener ClickListener);

    public abstract void setCoachInfo(@Nullable CoachMultiPhase CoachInfo);

    public CoachItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
