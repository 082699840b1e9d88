/*
 * Declares the data-binding base for the pitcher stats layout: nine text views, plus a
 * TextLiveList variable that both setTextLiveList and setItem set. Subclasses implement
 * setTextLiveList. The getters read the protected textLiveList field directly, so they only return
 * what an implementation stores there. The static inflate method builds the concrete binding
 * through DataBindingUtil.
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
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.TextLiveList;

/**
 * Base of game_live_player_stats_pitcher: a pitcher's stats against the batter, as nine value texts.
 */
public abstract class PitcherVsStatsBinding extends ViewDataBinding {
    @NonNull
    public final TextView text1;
    @NonNull
    public final TextView text2;
    @NonNull
    public final TextView text3;
    @NonNull
    public final TextView text4;
    @NonNull
    public final TextView text5;
    @NonNull
    public final TextView text6;
    @NonNull
    public final TextView text7;
    @NonNull
    public final TextView text8;
    @NonNull
    public final TextView text9;

    @Bindable
    protected TextLiveList textLiveList;

    protected PitcherVsStatsBinding(Object bindingComponent, View root, TextView text1, TextView text2,
            TextView text3, TextView text4, TextView text5, TextView text6, TextView text7, TextView text8,
            TextView text9) {
        // Passing 0 as the local field count means this binding watches no observable fields of
        // its own.
        super(bindingComponent, root, 0);
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
        this.text8 = text8;
        this.text9 = text9;
    }

    /**
     * Both getTextLiveList and getItem return the textLiveList field. An implementation that does
     * not assign it leaves them returning null or an old value.
     */
    public abstract void setTextLiveList(@Nullable TextLiveList textLiveList);

    @Nullable
    public TextLiveList getTextLiveList() {
        return textLiveList;
    }

    /** The stats shown; the same as textLiveList. */
    public void setItem(@Nullable TextLiveList item) {
        // Delegating here keeps item and textLiveList as one value with one rebind path, rather
        // than two separate variables.
        setTextLiveList(item);
    }

    @Nullable
    public TextLiveList getItem() {
        return textLiveList;
    }

    @NonNull
    public static PitcherVsStatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; DataBindingUtil picks the concrete binding class for
        // this layout id.
        return DataBindingUtil.inflate(inflater, R.layout.game_live_player_stats_pitcher, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
