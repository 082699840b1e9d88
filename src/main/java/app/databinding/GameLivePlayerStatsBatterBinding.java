/*
 * Abstract binding holding title, subtitle, score, status and time text views and an info layout
 * for one BatterVsStats item. A concrete subclass such as ScoreDetailBinding implements setItem
 * and fills the views, while getItem returns the last item stored, or null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import jp.co.weltalin.android.sports.npb.textlive.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.BatterVsStats;

public abstract class GameLivePlayerStatsBatterBinding extends ViewDataBinding {

    @Bindable
    protected BatterVsStats item;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final TextView scoreView;
    @NonNull
    public final TextView statusView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final TextView titleView;

    /**
     * The argument order (title, subtitle, score, info, status, time) differs from the field
     * declaration order, so subclasses must pass views in this order; the local aliases only copy
     * references.
     */
    public GameLivePlayerStatsBatterBinding(Object obj, View view, TextView titleView2, TextView subtitleView2, TextView scoreView2, LinearLayout infoLayout2, TextView statusView2, TextView timeView2) {
        super(obj, view, 0);
        TextView textView = titleView2;
        TextView textView2 = subtitleView2;
        TextView textView3 = scoreView2;
        LinearLayout linearLayout = infoLayout2;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.scoreView = textView3;
        this.infoLayout = linearLayout;
        this.statusView = statusView2;
        this.timeView = timeView2;
    }

    public abstract void setItem(@Nullable BatterVsStats item2);

    @NonNull
    public static GameLivePlayerStatsBatterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates game_live_player_stats_batter with the default component; attachToRoot decides
        // whether the result is added to root.
        return DataBindingUtil.inflate(inflater, R.layout.game_live_player_stats_batter, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public BatterVsStats getItem() {
        return item;
    }
}
