/*
 * Holds the bindable InningSummaryModel for a score-info row. There is no setter here, so
 * subclasses read scoreInfo during binding and assign it through setVariable.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.ConditionsStats.LiveMatchTeam.InningSummaryModel;

public abstract class ScoreInfoBinding extends ViewDataBinding
{

    @Bindable
    public InningSummaryModel scoreInfo;

    public ScoreInfoBinding(Object obj, View view, int i)
    {
        super(obj, view, i);
    }
}
