/*
 * Abstract binding for a player panel. It stores five final text views that a subclass supplies,
 * plus a bindable Player in player_ whose setter, setPlayer, is left to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.Player;
import jp.co.weltalin.android.sports.npb.textlive.frontend.commom.ui.FontAdjustLargeMinSizeTextView;

public abstract class PlayerBinding extends ViewDataBinding {
    @NonNull
    public final TextView fourthText;
    @NonNull
    public final TextView firstText;
    @Bindable
    public Player player_;
    @NonNull
    public final FontAdjustLargeMinSizeTextView scoreText;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final TextView secondText;

    public abstract void setPlayer(@Nullable Player player);

    /**
     * Views arrive as first, second, score, third, fourth. scoreText is the only
     * FontAdjustLargeMinSizeTextView, so misplacing it fails to compile, but the four plain
     * TextViews could be swapped without any error.
     */
    public PlayerBinding(Object _bindingComponent, View _root, TextView firstText, TextView secondText, FontAdjustLargeMinSizeTextView scoreText, TextView thirdText, TextView fourthText) {
        super(_bindingComponent, _root, 0);
        this.firstText = firstText;
        this.secondText = secondText;
        this.scoreText = scoreText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }
}
