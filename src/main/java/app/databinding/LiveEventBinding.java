/*
 * Abstract binding that pairs a title TextView and a subtitle TextView with one BattingEvent. A
 * subclass supplies setItem, and getItem returns the item field as stored.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.weltalin.android.sports.npb.textlive.R;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.atbat.BattingEvent;

/**
 * Base of game_live_player_stats_batter_result: one at-bat event as a title and a subtitle.
 */
public abstract class LiveEventBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;

    @Bindable
    protected BattingEvent item;

    protected LiveEventBinding(Object bindingComponent, View root, TextView titleView, TextView subtitleView) {
        super(bindingComponent, root, 0);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setItem(@Nullable BattingEvent item);

    @Nullable
    public BattingEvent getItem() {
        return item;
    }

    @NonNull
    public static LiveEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. Because the return type is inferred, a layout whose
        // binding is not a LiveEventBinding fails with ClassCastException at this call.
        return DataBindingUtil.inflate(inflater, R.layout.game_live_player_stats_batter_result, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
