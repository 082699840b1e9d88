/*
 * Abstract binding for the game_list_prefecture layout, made of a root constraint layout with
 * title, score and time text views, plus a bindable prefecture entry. The setter is left to a
 * concrete binding. getScoreModel returns whatever was last stored in mScoreModel, and inflate
 * creates the layout's binding with no parent through DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import jp.co.weltalin.android.sports.npb.textlive.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.error.codes.GameListViewPrefecture;

public abstract class ScoreBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG;
    @Bindable
    public GameListViewPrefecture mScoreModel;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView scoreText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        DEFAULT_FLAG = 0;
    }

    public ScoreBaseBinding(Object _bindingComponent, View _root, TextView TitleText, TextView ScoreText, TextView TimeText, ConstraintLayout RootLayout) {
        // DEFAULT_FLAG, always 0, serves as the local field count, so no observable fields are
        // tracked.
        super(_bindingComponent, _root, DEFAULT_FLAG);
        this.titleText = TitleText;
        this.scoreText = ScoreText;
        this.timeText = TimeText;
        this.rootLayout = RootLayout;
    }

    public abstract void setScoreModel(@Nullable GameListViewPrefecture ScoreModel);

    @Nullable
    public GameListViewPrefecture getScoreModel() {
        return mScoreModel;
    }

    @NonNull
    public static ScoreBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated without a parent and left detached, so the caller must attach it.
        return DataBindingUtil.inflate(inflater, R.layout.game_list_prefecture, null, false, DataBindingUtil.getDefaultComponent());
    }
}
