/*
 * Abstract holder for the live-game screen's binding. It keeps final references to the layout's
 * views and nested bindings: logos, team names, stats views, content selector, delivery history
 * list, status text, and the included header, player, reliever and pitching-info bindings.
 * Subclasses find these views and pass them in; this class only stores them and registers four
 * observable-field slots with ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import jp.co.weltalin.android.sports.npb.textlive.frontend.commom.ui.FontAdjustSmallMinSizeTextView;
import jp.co.weltalin.android.sports.npb.textlive.frontend.detail.GameLivePitchingDeliveryHistoryListView;
import jp.co.weltalin.android.sports.npb.textlive.frontend.detail.SelectContentView;
import jp.co.weltalin.android.sports.npb.textlive.frontend.detail.VsStatsView;

public abstract class FragmentGameLiveBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;
    @NonNull
    public final ImageView awayLogo;
    @NonNull
    public final FontAdjustSmallMinSizeTextView awayNameText;
    @NonNull
    public final VsStatsView awayStats;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final SelectContentView contentSelector;
    @NonNull
    public final GameLivePitchingDeliveryHistoryListView deliveryHistoryList;
    @NonNull
    public final ImageView homeLogo;
    @NonNull
    public final FontAdjustSmallMinSizeTextView homeNameText;
    @NonNull
    public final VsStatsView homeStats;
    @NonNull
    public final LatestInfoBinding pitchingInfo;
    @NonNull
    public final PlayerBinding playerInfo;
    @NonNull
    public final PlayerBinding relieverInfo;
    @NonNull
    public final RelativeLayout summaryLayout;
    @NonNull
    public final BsoRunnerBinding teamHeader;
    @NonNull
    public final TextView statusText;

    /**
     * The parameters come in a different order from the field declarations, with teamHeader first
     * and relieverInfo last, so callers must match by position. Two views of the same type, such
     * as homeStats and awayStats or playerInfo and relieverInfo, would still compile if swapped
     * but would be stored in each other's fields.
     */
    public FragmentGameLiveBinding(Object _bindingComponent, View _root, BsoRunnerBinding teamHeader, PlayerBinding playerInfo, LatestInfoBinding pitchingInfo, GameLivePitchingDeliveryHistoryListView deliveryHistoryList, LinearLayout contentLayout, VsStatsView homeStats, VsStatsView awayStats, SelectContentView contentSelector, TextView statusText, RelativeLayout summaryLayout, ImageView homeLogo, FontAdjustSmallMinSizeTextView homeNameText, ImageView awayLogo, FontAdjustSmallMinSizeTextView awayNameText, PlayerBinding relieverInfo) {
        // The 4 is the number of observable local fields the base class tracks, so a subclass's
        // onFieldChange sees indexes 0 to 3.
        super(_bindingComponent, _root, 4);
        this.teamHeader = teamHeader;
        this.playerInfo = playerInfo;
        this.pitchingInfo = pitchingInfo;
        this.deliveryHistoryList = deliveryHistoryList;
        this.contentLayout = contentLayout;
        this.homeStats = homeStats;
        this.awayStats = awayStats;
        this.contentSelector = contentSelector;
        this.statusText = statusText;
        this.summaryLayout = summaryLayout;
        this.homeLogo = homeLogo;
        this.homeNameText = homeNameText;
        this.awayLogo = awayLogo;
        this.awayNameText = awayNameText;
        this.relieverInfo = relieverInfo;
    }
}
