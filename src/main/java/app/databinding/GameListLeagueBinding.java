/*
 * Base binding for the game_list_league layout. It holds an icon view, a name view and the league
 * bar model in colorModel_. Callers store a model through setColorModel, which subclasses
 * implement, and read it back with getColorModel. The static inflate call builds the concrete
 * binding with the default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import jp.co.weltalin.android.sports.npb.textlive.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.error.codes.GameListViewLeagueBar;

/**
 * Abstract binding for an icon and a name, both driven by a league bar model.
 */
public abstract class GameListLeagueBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;
    @Bindable
    public GameListViewLeagueBar colorModel_;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView nameText;

    public abstract void setColorModel(@Nullable GameListViewLeagueBar gameListViewLeagueBar);

    /**
     * Zero local fields are observed; model changes reach the views through setColorModel.
     */
    public GameListLeagueBinding(Object _bindingComponent, View _root, ImageView iconImage, TextView nameText) {
        super(_bindingComponent, _root, 0);
        this.iconImage = iconImage;
        this.nameText = nameText;
    }

    @NonNull
    public static GameListLeagueBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the caller places the root view.
        return DataBindingUtil.inflate(inflater, R.layout.game_list_league, null, false, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public GameListViewLeagueBar getColorModel() {
        // Returns whatever colorModel_ last held, which is null until a model is set.
        return colorModel_;
    }
}
