/*
 * Holds a bindable inning summary for a stats row. There is no abstract setter, so concrete
 * bindings assign mLiveStats themselves in setVariable.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.ConditionsStats.LiveMatchTeam.InningSummaryModel;

public abstract class LiveStatsBaseBinding extends ViewDataBinding {
    @Bindable
    public InningSummaryModel mLiveStats;

    public LiveStatsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
