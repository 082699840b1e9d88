/*
 * Abstract data-binding base for a row showing one batter stat, exposed as a bindable public
 * field; it passes the observable field count through unchanged.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.ConditionsStats;

public abstract class LiveItemBinding extends ViewDataBinding {

    @Bindable
    public ConditionsStats.BatterConditions.BatterStat liveItem;

    public LiveItemBinding(final Object o, final View view, final int n) {
        super(o, view, n);
    }
}
