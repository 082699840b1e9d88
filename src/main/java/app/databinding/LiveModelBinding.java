/*
 * Base binding that gives subclasses a bindable BatterStat field, liveInfo. The constructor passes
 * the local field count through unchanged.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.ConditionsStats;

public abstract class LiveModelBinding extends ViewDataBinding {
	@Bindable
	public ConditionsStats.BatterConditions.BatterStat liveInfo;

	public LiveModelBinding(Object component, View view, int localFieldCount) {
		super(component, view, localFieldCount);
	}
}
