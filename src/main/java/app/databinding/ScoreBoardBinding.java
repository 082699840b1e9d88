/*
 * Abstract binding for a score board holding two nested inning score list bindings, text views for
 * score, inning, hits, errors, pitcher, batter and runners, header and detail layouts and a
 * ScoreBoardHorizontalScrollView. Its bindable variables are a Boolean flag and a
 * LiveMatchSummary. Subclasses implement both setters, and the getters return the values last
 * stored, or null.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.LiveMatchSummary;
import jp.co.weltalin.android.sports.npb.textlive.frontend.detail.ScoreBoardHorizontalScrollView;

/**
 * Abstract base for the score board layout. flag and status are bindable, and homeLogo and
 * awayLogo are typed as GameDetailScoreBoardInningScoreListBinding rather than as views.
 */
public abstract class ScoreBoardBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout detailLayout;
    /**
     * Boxed Boolean, so the flag can be null as well as true or false; code reading it must handle
     * the null case.
     */
    @Bindable
    protected Boolean flag;
    /**
     * awayLogo is the second nested binding in the constructor's arguments, after homeLogo.
     */
    @NonNull
    public final GameDetailScoreBoardInningScoreListBinding awayLogo;
    @NonNull
    public final TextView awayScoreView;
    @NonNull
    public final TextView batterView;
    @NonNull
    public final TextView errorsView;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final TextView hitsView;
    @NonNull
    public final GameDetailScoreBoardInningScoreListBinding homeLogo;
    @NonNull
    public final TextView homeScoreView;
    @NonNull
    public final TextView inningView;
    @NonNull
    public final TextView pitcherView;
    @NonNull
    public final TextView runnersView;
    /**
     * Holds the last LiveMatchSummary given to setStatus; null until one is set.
     */
    @Bindable
    protected LiveMatchSummary status;
    @NonNull
    public final ScoreBoardHorizontalScrollView scoreBoard;

    public ScoreBoardBinding(Object obj, View view, GameDetailScoreBoardInningScoreListBinding homeLogo2, GameDetailScoreBoardInningScoreListBinding awayLogo2, TextView inningView2, TextView homeScoreView2, TextView awayScoreView2, TextView hitsView2, TextView errorsView2, LinearLayout detailLayout2, RelativeLayout headerLayout2, TextView pitcherView2, TextView batterView2, ScoreBoardHorizontalScrollView scoreBoard2, TextView runnersView2) {
        // Passing 2 as the local field count makes ViewDataBinding reserve two slots for observed
        // objects, which the concrete subclass fills.
        super(obj, view, 2);
        this.homeLogo = homeLogo2;
        this.awayLogo = awayLogo2;
        this.inningView = inningView2;
        // The local aliases only copy references; each field still receives the argument with the
        // matching name.
        TextView textView = homeScoreView2;
        this.homeScoreView = textView;
        TextView textView2 = awayScoreView2;
        this.awayScoreView = textView2;
        TextView textView3 = hitsView2;
        this.hitsView = textView3;
        TextView textView4 = errorsView2;
        this.errorsView = textView4;
        LinearLayout linearLayout = detailLayout2;
        this.detailLayout = linearLayout;
        RelativeLayout relativeLayout = headerLayout2;
        this.headerLayout = relativeLayout;
        this.pitcherView = pitcherView2;
        this.batterView = batterView2;
        this.scoreBoard = scoreBoard2;
        this.runnersView = runnersView2;
    }

    public abstract void setFlag(@Nullable Boolean flag2);

    public abstract void setStatus(@Nullable LiveMatchSummary status2);

    @Nullable
    public Boolean getFlag() {
        return flag;
    }

    @Nullable
    public LiveMatchSummary getStatus() {
        return status;
    }
}
