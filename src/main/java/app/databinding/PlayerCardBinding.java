/*
 * Gives typed access to the views of a player card: icons, name and profile text, stat values,
 * summary and note text, and badge, chart, stats and footer containers, with a GameDetailViewItem
 * as the single bindable variable. The constructor only stores the views it is handed and
 * registers no observable fields. Subclasses implement setViewModel to store and bind the item,
 * and getViewModel returns what was last stored. inflate builds the card from the game_list_match
 * layout without a parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import jp.co.weltalin.android.sports.npb.textlive.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.error.codes.GameDetailViewItem;
import jp.co.weltalin.android.sports.npb.textlive.frontend.commom.ui.FontAdjustSmallMinSizeTextView;

public abstract class PlayerCardBinding extends ViewDataBinding {

    @NonNull
    public final TextView ageView;
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final FrameLayout badgeLayout;
    @NonNull
    public final TextView birthView;
    @NonNull
    public final FrameLayout chartLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView debutView;
    @NonNull
    public final TextView extraView1;
    @NonNull
    public final TextView extraView2;
    @NonNull
    public final FrameLayout footerLayout;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView heightView;
    @NonNull
    public final ImageView iconView1;
    @NonNull
    public final ImageView iconView2;
    @NonNull
    public final ImageView iconView3;
    @NonNull
    public final ImageView iconView4;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final TextView lineView1;
    @NonNull
    public final TextView lineView2;
    @NonNull
    public final TextView lineView3;
    @NonNull
    public final TextView nameView;
    /**
     * noteText and summaryText are typed as FontAdjustSmallMinSizeTextView, so callers that need
     * that class's own methods reach them without a cast.
     */
    @NonNull
    public final FontAdjustSmallMinSizeTextView noteText;
    @NonNull
    public final TextView numberView;
    /**
     * positionView is typed as AppCompatTextView rather than TextView, so AppCompat-specific calls
     * need no cast.
     */
    @NonNull
    public final AppCompatTextView positionView;
    @NonNull
    public final TextView rankView;
    /**
     * In the constructor flagIcon arrives between positionView and heightView, not where it is
     * declared among the fields.
     */
    @NonNull
    public final ImageView flagIcon;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView salaryView;
    @NonNull
    public final ImageView starIcon1;
    @NonNull
    public final ImageView starIcon2;
    @NonNull
    public final TextView statValue1;
    @NonNull
    public final TextView statValue2;
    @NonNull
    public final TextView statValue3;
    @NonNull
    public final TextView statValue4;
    @NonNull
    public final TextView statValue5;
    @NonNull
    public final TextView statValue6;
    @NonNull
    public final FrameLayout statsLayout;
    @NonNull
    public final FontAdjustSmallMinSizeTextView summaryText;
    /**
     * Holds the item last passed to setViewModel; it may be null, and being protected only
     * subclasses write it.
     */
    @Bindable
    protected GameDetailViewItem viewModel;
    @NonNull
    public final TextView weightView;

    /**
     * Parameters follow layout order, not field order: root first, then the four icons, name, info
     * layout and so on. Because the body only copies references, passing two views of the same
     * type in swapped positions compiles and silently binds them to the wrong fields.
     */
    public PlayerCardBinding(Object obj, View view, LinearLayout root, ImageView iconView12, ImageView iconView22, ImageView iconView32, ImageView iconView42, TextView nameView2, LinearLayout infoLayout2, TextView ageView2, AppCompatTextView positionView2, ImageView flagIcon2, TextView heightView2, TextView weightView2, ImageView arrowIcon2, TextView numberView2, TextView birthView2, TextView debutView2, FrameLayout statsLayout2, TextView salaryView2, FrameLayout chartLayout2, ImageView starIcon12, ImageView starIcon22, TextView rankView2, FrameLayout badgeLayout2, TextView statValue12, TextView statValue22, TextView statValue32, TextView statValue42, TextView statValue52, TextView statValue62, FontAdjustSmallMinSizeTextView summaryText2, TextView lineView12, TextView lineView22, TextView lineView32, FontAdjustSmallMinSizeTextView noteText2, TextView extraView12, TextView extraView22, FrameLayout footerLayout2, TextView footerText2, ConstraintLayout contentLayout2) {
        // A local field count of zero means no observable objects are registered for field-change
        // callbacks.
        super(obj, view, 0);
        ImageView imageView = iconView12;
        ImageView imageView2 = iconView22;
        ImageView imageView3 = iconView32;
        ImageView imageView4 = iconView42;
        // The parameter named root is stored in rootLayout.
        this.rootLayout = root;
        this.iconView1 = imageView;
        this.iconView2 = imageView2;
        this.iconView3 = imageView3;
        this.iconView4 = imageView4;
        this.nameView = nameView2;
        this.infoLayout = infoLayout2;
        this.ageView = ageView2;
        this.positionView = positionView2;
        this.flagIcon = flagIcon2;
        this.heightView = heightView2;
        this.weightView = weightView2;
        this.arrowIcon = arrowIcon2;
        this.numberView = numberView2;
        this.birthView = birthView2;
        this.debutView = debutView2;
        this.statsLayout = statsLayout2;
        this.salaryView = salaryView2;
        this.chartLayout = chartLayout2;
        this.starIcon1 = starIcon12;
        this.starIcon2 = starIcon22;
        this.rankView = rankView2;
        // This and the following local copies only alias the parameters and do not change which
        // field receives which view.
        TextView textView = statValue12;
        this.badgeLayout = badgeLayout2;
        this.statValue1 = textView;
        this.statValue2 = statValue22;
        this.statValue3 = statValue32;
        TextView textView2 = statValue42;
        this.statValue4 = textView2;
        TextView textView3 = statValue52;
        this.statValue5 = textView3;
        TextView textView4 = statValue62;
        this.statValue6 = textView4;
        this.summaryText = summaryText2;
        this.lineView1 = lineView12;
        this.lineView2 = lineView22;
        this.lineView3 = lineView32;
        this.noteText = noteText2;
        this.extraView1 = extraView12;
        this.extraView2 = extraView22;
        this.footerLayout = footerLayout2;
        this.footerText = footerText2;
        this.contentLayout = contentLayout2;
    }

    public abstract void setViewModel(@Nullable GameDetailViewItem viewModel2);

    @NonNull
    public static PlayerCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates game_list_match with the default component and a null parent, so no parent
        // layout params are applied and the caller must attach the returned root itself.
        return DataBindingUtil.inflate(inflater, R.layout.game_list_match, null, false, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public GameDetailViewItem getViewModel() {
        return viewModel;
    }
}
