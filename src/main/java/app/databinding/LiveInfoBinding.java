/*
 * Abstract binding holding one bindable BatterStat. LiveInfoBindingImpl sets it through variable
 * id 34 and reads it when binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.ConditionsStats.BatterConditions.BatterStat;

public abstract class LiveInfoBinding extends ViewDataBinding {
    @Bindable
    public BatterStat mLiveInfo;
    public LiveInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
