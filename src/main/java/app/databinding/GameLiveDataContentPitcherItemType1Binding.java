/*
 * Gives subclasses a protected bindable slot for an inning summary model. The field count passed
 * to the constructor goes straight to ViewDataBinding, and the subclass decides how the item
 * reaches the views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.ConditionsStats.LiveMatchTeam.InningSummaryModel;

/**
 * Base of game_live_data_content_pitcher_item_type_1: one inning summary item.
 */
public abstract class GameLiveDataContentPitcherItemType1Binding extends ViewDataBinding {
    @Bindable
    protected InningSummaryModel item;

    protected GameLiveDataContentPitcherItemType1Binding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
