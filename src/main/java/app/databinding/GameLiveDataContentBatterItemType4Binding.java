/*
 * Abstract base binding that carries a bindable batter stat model for subclasses; its int argument
 * is forwarded to ViewDataBinding as the number of observed local fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.ConditionsStats;

public abstract class GameLiveDataContentBatterItemType4Binding extends ViewDataBinding {

    @Bindable
    public ConditionsStats.BatterConditions.BatterStat liveModel;

    public GameLiveDataContentBatterItemType4Binding(Object component, View view, int index) {
        super(component, view, index);
    }
}
