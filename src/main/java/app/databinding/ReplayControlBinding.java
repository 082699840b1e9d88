/*
 * Declares the data-binding base for the content selector layout, exposing its image buttons and
 * the four content areas they switch between. Two of those areas are custom views, and the
 * position and runner areas are nested bindings of included layouts. The class holds no bindable
 * variables. The static inflate method creates the concrete binding for the layout through
 * DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.weltalin.android.sports.npb.textlive.R;
import jp.co.weltalin.android.sports.npb.textlive.frontend.detail.CombinationOfPitchesView;
import jp.co.weltalin.android.sports.npb.textlive.frontend.detail.DataContentView;

/**
 * Base of game_live_select_contents: the content selector buttons and the four contents they switch between.
 */
public abstract class ReplayControlBinding extends ViewDataBinding {
    @NonNull
    public final DataContentView conditionalContent;
    @NonNull
    public final CombinationOfPitchesView combinationContent;
    @NonNull
    public final GameLivePositionContentBinding positionContent;
    @NonNull
    public final RunnerBaseBinding runnerContent;
    @NonNull
    public final ImageView combinationButton;
    @NonNull
    public final ImageView positionButton;
    @NonNull
    public final ImageView replayView;
    @NonNull
    public final ImageView runnerButton;
    @NonNull
    public final ImageView selectIcon;

    protected ReplayControlBinding(Object bindingComponent, View root, DataContentView conditionalContent,
            CombinationOfPitchesView combinationContent, GameLivePositionContentBinding positionContent,
            RunnerBaseBinding runnerContent, ImageView combinationButton, ImageView positionButton,
            ImageView replayView, ImageView runnerButton, ImageView selectIcon) {
        // The 2 reserves two local observable field slots. In this class that count matches the
        // two nested bindings, positionContent and runnerContent.
        super(bindingComponent, root, 2);
        this.conditionalContent = conditionalContent;
        this.combinationContent = combinationContent;
        // This field is a binding, not a view, so callers reach the included layout's views
        // through its own fields.
        this.positionContent = positionContent;
        this.runnerContent = runnerContent;
        this.combinationButton = combinationButton;
        this.positionButton = positionButton;
        this.replayView = replayView;
        this.runnerButton = runnerButton;
        this.selectIcon = selectIcon;
    }

    @NonNull
    public static ReplayControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, the same way every other inflate in this package does.
        return DataBindingUtil.inflate(inflater, R.layout.game_live_select_contents, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
