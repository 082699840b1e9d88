/*
 * Declares the views of a battery panel and the bindable GameInfoBattery they display. For each of
 * home and away there is a player view, a team logo and a short team name. A subclass implements
 * setGameInfo to supply the data.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.gameinfo.GameInfoBattery;
import jp.co.weltalin.android.sports.npb.textlive.frontend.detail.BatteryPlayerView;
import jp.co.weltalin.android.sports.npb.textlive.frontend.detail.GameInfoShortTeamNameTextView;

public abstract class BatteryBinding extends ViewDataBinding
{
    public static final int defaultValue = 0;

    @NonNull
    public final ImageView awayLogo;
    @NonNull
    public final BatteryPlayerView awayBattery;
    @NonNull
    public final GameInfoShortTeamNameTextView awayTeamName;
    @NonNull
    public final ImageView homeLogo;
    @NonNull
    public final BatteryPlayerView homeBattery;
    @NonNull
    public final GameInfoShortTeamNameTextView homeTeamName;

    @Bindable
    public GameInfoBattery gameInfo;

    /**
     * Takes the three home views first, then the three away views, each group as battery view,
     * logo, team name; swapping the groups would swap the sides on screen.
     */
    public BatteryBinding(Object obj, View view, BatteryPlayerView batteryplayerview, ImageView imageview, GameInfoShortTeamNameTextView gameinfoshortteamnametextview, BatteryPlayerView batteryplayerview1, ImageView imageview1, GameInfoShortTeamNameTextView gameinfoshortteamnametextview1)
    {
        super(obj, view, 0);
        homeBattery = batteryplayerview;
        homeLogo = imageview;
        homeTeamName = gameinfoshortteamnametextview;
        awayBattery = batteryplayerview1;
        awayLogo = imageview1;
        awayTeamName = gameinfoshortteamnametextview1;
    }

    /**
     * Accepts null; what null displays is left to the subclass.
     */
    public abstract void setGameInfo(@Nullable GameInfoBattery gameInfoBattery);
}
