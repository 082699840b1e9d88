/*
 * Declares logo and name views for a home team and an away team, plus two bindable Team fields,
 * and leaves both setters to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.Team;

public abstract class TeamLogoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView homeLogo;
    @NonNull
    public final ImageView awayLogo;
    @NonNull
    public final TextView homeName;
    @NonNull
    public final TextView awayName;
    @Bindable
    public Team mHomeTeam;
    @Bindable
    public Team mAwayTeam;
    public TeamLogoBinding(Object _bindingComponent, View _root,
        ImageView homeLogo, ImageView awayLogo, TextView homeName, TextView awayName) {
        // Zero local fields, so the base class does not watch either Team object for changes.
        super(_bindingComponent, _root, 0);
        this.homeLogo = homeLogo;
        this.awayLogo = awayLogo;
        this.homeName = homeName;
        this.awayName = awayName;
    }
    public abstract void setHomeTeam(@Nullable Team homeTeam);
    /**
     * Both setters accept null, per their annotations.
     */
    public abstract void setAwayTeam(@Nullable Team awayTeam);
}
