/*
 * Declares the views of a two-team score row and the GameInfoHomeRun model they show. The views
 * are two logos, two short-name text views and two layouts. TeamScoreBindingImpl supplies
 * setTeamModel and the binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.GameInfoHomeRun;
import jp.co.weltalin.android.sports.npb.textlive.frontend.detail.GameInfoShortTeamNameTextView;

public abstract class TeamScoreBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final GameInfoShortTeamNameTextView teamNameOne;
    @NonNull
    public final LinearLayout teamBadgeLayout;
    @NonNull
    public final ImageView logoTwo;
    @NonNull
    public final GameInfoShortTeamNameTextView teamNameTwo;
    @Bindable
    public GameInfoHomeRun mTeamModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public TeamScoreBinding(Object _bindingComponent, View _root,
        LinearLayout root, ImageView logo, GameInfoShortTeamNameTextView teamNameOne,
        LinearLayout teamBadgeLayout, ImageView logoTwo, GameInfoShortTeamNameTextView teamNameTwo) {
        // Zero local fields, so the base class observes nothing in the model.
        super(_bindingComponent, _root, 0);
        this.root = root;
        this.logo = logo;
        this.teamNameOne = teamNameOne;
        this.teamBadgeLayout = teamBadgeLayout;
        this.logoTwo = logoTwo;
        this.teamNameTwo = teamNameTwo;
    }
    /**
     * Null is allowed. TeamScoreBindingImpl then blanks both names and passes color 0.
     */
    public abstract void setTeamModel(@Nullable GameInfoHomeRun teamModel);
}
