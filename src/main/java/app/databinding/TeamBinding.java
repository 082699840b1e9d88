/*
 * Binds a matchup row of home and away team logos and names. Each setter stores its team, sets its
 * own dirty bit (2 for home, 1 for away) and requests a rebind. executeBindings copies and clears
 * the bits, then refreshes only a side whose bit, or the full-refresh bit 4, is set, sending the
 * team colour to the logo background and the name to the text view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.textlive.binding.ImageBindingAdapters;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.Team;

public final class TeamBinding extends TeamLogoBinding {

    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 4.
     */
    public long dirtyFlags = -1L;

    public TeamBinding(@NonNull View view, @Nullable DataBindingComponent component) {
        // Five slots found by binding tag: slot 0 is the root row, slots 1 and 4 are image views
        // and slots 2 and 3 are text views.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, null));
    }

    private TeamBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view,
                (ImageView) bindings[1],
                (ImageView) bindings[4],
                (TextView) bindings[2],
                (TextView) bindings[3]
        );

        this.homeLogo.setTag(null);

        this.awayLogo.setTag(null);

        this.homeName.setTag(null);

        this.awayName.setTag(null);

        ((LinearLayout) bindings[0]).setTag(null);

        setRootTag(view);

        this.invalidateAll();
    }

    @Override
    public final void setHomeTeam(@Nullable final Team team) {
        this.mHomeTeam = team;

        synchronized (this) {
            this.dirtyFlags |= 2;
        }

        this.notifyPropertyChanged(15);

        super.requestRebind();
    }

    @Override
    public final void setAwayTeam(@Nullable final Team team) {
        this.mAwayTeam = team;

        synchronized (this) {
            this.dirtyFlags |= 1;
        }

        // Property ids 45 (away) and 15 (home) match the ids setVariable accepts.
        this.notifyPropertyChanged(45);

        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags2 = 0L;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Team team = this.mAwayTeam;
        Team team2 = this.mHomeTeam;
        int daily_color = 0;
        int daily_color2 = 0;
        String awayTeamName = null;
        String homeTeamName = null;
        // Mask 5 selects the away side (bit 1 or full refresh) and mask 6 the home side (bit 2 or
        // full refresh). Example: setHomeTeam alone leaves the flags at 2, so n5 is 0 and only the
        // home views change.
        long n5 = dirtyFlags2 & 0x5;
        if (n5 != 0L && team != null) {
            daily_color = team.getColor();
            awayTeamName = team.getName();
        }
        long n6 = dirtyFlags2 & 0x6;
        // A null team on a dirty side still updates its views, with colour 0 and a null name.
        if (n6 != 0L && team2 != null) {
            daily_color2 = team2.getColor();
            homeTeamName = team2.getName();
        }
        if (n6 != 0L) {
            ImageBindingAdapters.setBackgroundColorRes(daily_color2, this.homeLogo);
            TextViewBindingAdapter.setText(this.homeName, homeTeamName);
        }
        if (n5 != 0L) {
            ImageBindingAdapters.setBackgroundColorRes(daily_color, this.awayLogo);
            TextViewBindingAdapter.setText(this.awayName, awayTeamName);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x4L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public final boolean setVariable(final int n, @Nullable final Object o) {
        boolean b = false;

        // Any other id returns false; a non-Team value under id 45 or 15 fails the cast.
        if (45 == n) {
            this.setAwayTeam((Team) o);

            b = true;
        } else if (15 == n) {
            this.setHomeTeam((Team) o);

            b = true;
        }

        return b;
    }
}
