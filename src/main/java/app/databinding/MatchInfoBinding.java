/*
 * Binds one GameDetailViewItem to the views of a game-list row: text, typefaces, images and the
 * visibility of three sections. setViewModel stores the item, sets bit 0 and requests a rebind,
 * and invalidateAll sets bit 1. executeBindings reads and clears the flags under the lock, then
 * redraws when either bit was set. A null item or null sub-part clears the matching views and
 * hides its section, and each bound view is written on every pass whether or not its value is
 * present.
 */
package app.databinding;

import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.error.codes.GameDetailViewItem;
import app.textlive.binding.ImageBindingAdapters;
import jp.co.weltalin.android.sports.npb.textlive.frontend.commom.ui.FontAdjustSmallMinSizeTextView;

/**
 * Binding of game_list_match: one game of the list. Slot 0 is the root; slots 1 to 38 are the views in the
 * order of PlayerCardBinding's constructor. The visitor team is shown first, then the home team, then the
 * game's state (time, status, count and runners, players at bat), and the header (stadium, note, live video).
 */
public final class MatchInfoBinding extends PlayerCardBinding {
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the first pass.
     * The constructor's invalidateAll then replaces the value with 2.
     */
    public long mDirtyFlags = -1L;

    public MatchInfoBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Passes 39 slots and null for both the include map and the id map, so each view is found
        // only through its binding tag. A slot with no matching view stays null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 39, null, null));
    }

    private MatchInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[0], (ImageView) bindings[1], (ImageView) bindings[2],
                (ImageView) bindings[3], (ImageView) bindings[4], (TextView) bindings[5], (LinearLayout) bindings[6],
                (TextView) bindings[7], (AppCompatTextView) bindings[8], (ImageView) bindings[9], (TextView) bindings[10],
                (TextView) bindings[11], (ImageView) bindings[12], (TextView) bindings[13], (TextView) bindings[14],
                (TextView) bindings[15], (FrameLayout) bindings[16], (TextView) bindings[17], (FrameLayout) bindings[18],
                (ImageView) bindings[19], (ImageView) bindings[20], (TextView) bindings[21], (FrameLayout) bindings[22],
                (TextView) bindings[23], (TextView) bindings[24], (TextView) bindings[25], (TextView) bindings[26],
                (TextView) bindings[27], (TextView) bindings[28], (FontAdjustSmallMinSizeTextView) bindings[29],
                (TextView) bindings[30], (TextView) bindings[31], (TextView) bindings[32],
                (FontAdjustSmallMinSizeTextView) bindings[33], (TextView) bindings[34], (TextView) bindings[35],
                (FrameLayout) bindings[36], (TextView) bindings[37], (ConstraintLayout) bindings[38]);
        // Clears the plain tags that held the binding slot markers once mapBindings has read them.
        // The instanceof check also skips null slots.
        for (Object view : bindings) {
            if (view instanceof View) {
                ((View) view).setTag(null);
            }
        }
        setRootTag(root);
        // Schedules a first pass so the row is written even if setViewModel is never called. With
        // no item, every section is then cleared or hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops a pending bit 0. Nothing is lost, because
            // executeBindings treats both bits the same way.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (43 == variableId) {
            // The cast throws ClassCastException for a non-null value of another type. Null is
            // accepted and clears the row on the next pass.
            setViewModel((GameDetailViewItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable GameDetailViewItem viewModel) {
        // Stores the item first and then ORs in bit 0, so a pending bit 1 from invalidateAll is
        // kept.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id, 43, that setVariable accepts, so listeners of this property hear about
        // the new item.
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bits 0 and 1 are the only flags this class sets. If neither is set, no view is touched.
        if ((dirtyFlags & 0x3L) == 0) {
            return;
        }
        GameDetailViewItem item = this.viewModel;
        // Each sub-part is null when item is null, and every use checks its sub-part again. A
        // missing part therefore blanks only its own views.
        GameDetailViewItem.Header header = item != null ? item.getHeader() : null;
        GameDetailViewItem.Score score = item != null ? item.getScore() : null;
        GameDetailViewItem.Info info = item != null ? item.getInfo() : null;
        GameDetailViewItem.Bsor bsor = item != null ? item.getBsor() : null;
        GameDetailViewItem.Japanese japanese = item != null ? item.getJapanese() : null;

        TextViewBindingAdapter.setText(this.nameView, score != null ? score.getVisitorTeamName() : null);
        TextViewBindingAdapter.setText(this.ageView, score != null ? score.getVisitorSubText() : null);
        TextViewBindingAdapter.setText(this.positionView, score != null ? score.getVisitorScore() : null);
        // Bold when isVisitorWinColor is true. Setting DEFAULT otherwise removes any bold left by
        // an earlier item bound to this same row.
        this.positionView.setTypeface(score != null && score.isVisitorWinColor() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        ImageBindingAdapters.loadImage(this.flagIcon, score != null ? score.getVisitorLogoUrl() : null);
        TextViewBindingAdapter.setText(this.heightView, score != null ? score.getHomeTeamName() : null);
        TextViewBindingAdapter.setText(this.weightView, score != null ? score.getHomeSubText() : null);
        TextViewBindingAdapter.setText(this.numberView, score != null ? score.getHomeScore() : null);
        this.numberView.setTypeface(score != null && score.isHomeWinColor() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        ImageBindingAdapters.loadImage(this.arrowIcon, score != null ? score.getHomeLogoUrl() : null);
        TextViewBindingAdapter.setText(this.birthView, score != null ? score.getTime() : null);
        TextViewBindingAdapter.setText(this.summaryText, japanese != null ? japanese.getVisitorJapanese() : null);
        TextViewBindingAdapter.setText(this.noteText, japanese != null ? japanese.getHomeJapanese() : null);
        TextViewBindingAdapter.setText(this.lineView3, item != null ? item.getGameStatus() : null);

        TextViewBindingAdapter.setText(this.debutView, info != null ? info.getDisplayStatusName() : null);
        // Each call fills one type/name pair of views. For example, a null info passes null to all
        // four calls and clears all eight views.
        bindPlayer(this.statValue1, this.statValue2, info != null ? info.getVisitorFirstPlayer() : null);
        bindPlayer(this.statValue3, this.statValue4, info != null ? info.getVisitorSecondPlayer() : null);
        bindPlayer(this.statValue5, this.statValue6, info != null ? info.getHomeFirstPlayer() : null);
        bindPlayer(this.lineView1, this.lineView2, info != null ? info.getHomeSecondPlayer() : null);
        bindImage(this.starIcon1, info != null ? info.getVisitorAttackImageRes() : null);
        bindImage(this.starIcon2, info != null ? info.getHomeAttackImageRes() : null);
        // Only whether info is present decides this section. Its individual values may still be
        // null and just blank their own views.
        this.statsLayout.setVisibility(info != null ? View.VISIBLE : View.GONE);

        bindImage(this.iconView1, bsor != null ? bsor.getBallImageRes() : null);
        bindImage(this.iconView2, bsor != null ? bsor.getStrikeImageRes() : null);
        bindImage(this.iconView3, bsor != null ? bsor.getOutImageRes() : null);
        bindImage(this.iconView4, bsor != null ? bsor.getRunnerImageRes() : null);
        // isLive is called only when bsor is non-null, which also requires a non-null item, so
        // this cannot throw. An item with count data but isLive false still hides the section.
        this.badgeLayout.setVisibility(bsor != null && item.isLive() ? View.VISIBLE : View.GONE);

        TextViewBindingAdapter.setText(this.salaryView, header != null ? header.getStadium() : null);
        TextViewBindingAdapter.setText(this.rankView, header != null ? header.getAdditionalInfo() : null);
        GameDetailViewItem.LiveVideo liveVideo = header != null ? header.getLiveVideo() : null;
        TextViewBindingAdapter.setText(this.footerText, liveVideo != null ? liveVideo.getLabelText() : null);
        this.footerText.setTypeface(liveVideo != null && liveVideo.isLiveColor() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        // GONE rather than INVISIBLE, so the row gives back the space when there is no live video.
        this.footerLayout.setVisibility(liveVideo != null ? View.VISIBLE : View.GONE);
    }

    /**
     * typeView gets the player's type and nameView the name. A null player clears both.
     */
    private static void bindPlayer(TextView typeView, TextView nameView, @Nullable GameDetailViewItem.Player player) {
        TextViewBindingAdapter.setText(typeView, player != null ? player.getType() : null);
        TextViewBindingAdapter.setText(nameView, player != null ? player.getName() : null);
    }

    private static void bindImage(ImageView view, @Nullable Integer resId) {
        // The null test runs first, so unboxing resId for the 0 comparison cannot throw. Because 0
        // is not a valid resource id, it clears the drawable the same way null does, without
        // calling setImageResource.
        if (resId == null || resId == 0) {
            view.setImageDrawable(null);
        } else {
            view.setImageResource(resId);
        }
    }
}
