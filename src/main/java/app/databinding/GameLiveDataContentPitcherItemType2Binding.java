/*
 * Abstract base holding a public bindable inning summary item. Subclasses pass their observed
 * field count through the constructor and bind the item to their own views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.ConditionsStats.LiveMatchTeam.InningSummaryModel;

public abstract class GameLiveDataContentPitcherItemType2Binding extends ViewDataBinding {
  @Bindable
  public InningSummaryModel item;

  public GameLiveDataContentPitcherItemType2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
