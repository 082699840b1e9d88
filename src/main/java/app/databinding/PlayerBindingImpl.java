/*
 * Fills a player row from a Player: grade text, arm text on a colour background, name, back number
 * and a detail label, each with its own visibility rule. setPlayer sets dirty bit 1 and
 * invalidateAll sets bit 2. executeBindings clears the bits under the lock and, if either was set,
 * derives every value from the player (or from null defaults) and writes all views together. The
 * detail string depends on whether the player is a PitcherVsPlayer, and the name colour depends on
 * isPlayerLink.
 */
package app.databinding;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.Player;
import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.PitcherVsPlayer;
import jp.co.weltalin.android.sports.npb.textlive.frontend.commom.ui.FontAdjustLargeMinSizeTextView;

public final class PlayerBindingImpl extends PlayerBinding {
    public long mDirtyFlags = -1L;
    /**
     * mboundView1, 2 and 4 are aliases of the superclass's fourthText, firstText and secondText,
     * not separate views.
     */
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView4;

    public PlayerBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private PlayerBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The bindings slots go to the superclass in the order 3, 5, 4, 2, 1; slot 0 is the root
        // RelativeLayout.
        super(bindingComponent, root, (TextView) bindings[3], (TextView) bindings[5], (FontAdjustLargeMinSizeTextView) bindings[4], (TextView) bindings[2], (TextView) bindings[1]);
        this.mboundView1 = this.fourthText;
        this.mboundView2 = this.firstText;
        this.mboundView4 = this.secondText;
        this.mboundView1.setTag(null);
        this.mboundView2.setTag(null);
        this.scoreText.setTag(null);
        this.thirdText.setTag(null);
        this.mboundView4.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        if (27 != variableId) {
            return false;
        }
        setPlayer((Player) variable);
        return true;
    }

    @Override
    public final void setPlayer(@Nullable Player player) {
        this.player_ = player;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Player player = this.player_;
        // Mask 3 is bit 1 (player set) or bit 2 (invalidateAll); without either, no view is
        // written.
        long playerDirtyFlags = dirtyFlags & 3;
        String positionTextValue;
        String backNumberTextValue;
        String nameValue;
        String playerDetailValue;
        String armTextValue;
        int playerScoreTextColor;
        int positionTextVisibility;
        int armVisibility;
        int armIconColorResourceId;
        int playerDetailVisibility;
        if (playerDirtyFlags != 0) {
            boolean isPlayerLink;
            int grade;
            String armText;
            if (player != null) {
                backNumberTextValue = player.getBackNumber();
                nameValue = player.getName();
                positionTextValue = player.getGradeText();
                grade = player.getGrade();
                armText = player.getArmText();
                isPlayerLink = player.isPlayerLink();
                armIconColorResourceId = player.getArmIconColorResourceId();
            } else {
                // A null player acts like one with no grade, no arm text and no link: grade text
                // gone, arm text invisible, the non-link name colour and the detail label gone.
                backNumberTextValue = null;
                nameValue = null;
                positionTextValue = null;
                grade = 0;
                armText = null;
                isPlayerLink = false;
                armIconColorResourceId = 0;
            }
            if (playerDirtyFlags != 0) {
                dirtyFlags |= isPlayerLink ? 512 : 256;
            }
            boolean noPlayer = player == null;
            // instanceof is false for null, so a missing player takes the non-pitcher detail
            // string.
            boolean isPitcherVsPlayer = player instanceof PitcherVsPlayer;
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= noPlayer ? 2048 : 1024;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= isPitcherVsPlayer ? 8 : 4;
            }
            boolean noGrade = grade == 0;
            boolean armTextEmpty = TextUtils.isEmpty(armText);
            // The name colour comes from one of two colour resources, resolved through scoreText's
            // context.
            if (isPlayerLink) {
                playerScoreTextColor = ViewDataBinding.getColorFromResource(scoreText, 2131100351);
            } else {
                playerScoreTextColor = ViewDataBinding.getColorFromResource(scoreText, 2131100307);
            }
            // 8 is View.GONE and 0 is View.VISIBLE, so the detail label takes no space when there
            // is no player.
            playerDetailVisibility = noPlayer ? 8 : 0;
            Resources resources;
            int playerDetailResId;
            if (isPitcherVsPlayer) {
                resources = this.mboundView4.getResources();
                playerDetailResId = 2131951893;
            } else {
                resources = this.mboundView4.getResources();
                playerDetailResId = 2131951878;
            }
            // The detail string is read from mboundView4's resources even when the label will be
            // hidden.
            playerDetailValue = resources.getString(playerDetailResId);
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= noGrade ? 128 : 64;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= armTextEmpty ? 32 : 16;
            }
            // Grade 0 means no grade: e.g. grade 0 hides the grade text with GONE, and any other
            // value shows getGradeText().
            positionTextVisibility = noGrade ? 8 : 0;
            armTextValue = armText;
            // 4 is View.INVISIBLE, so empty or null arm text keeps its space in the layout, unlike
            // the GONE rules elsewhere.
            armVisibility = armTextEmpty ? 4 : 0;
        } else {
            // These values are never written, because the write below needs the same mask.
            positionTextValue = null;
            armTextValue = null;
            backNumberTextValue = null;
            nameValue = null;
            playerDetailValue = null;
            playerScoreTextColor = 0;
            armVisibility = 0;
            armIconColorResourceId = 0;
            positionTextVisibility = 0;
            playerDetailVisibility = 0;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, positionTextValue);
            this.mboundView1.setVisibility(positionTextVisibility);
            TextViewBindingAdapter.setText(this.mboundView2, armTextValue);
            this.mboundView2.setVisibility(armVisibility);
            // A resource id of 0 removes the background, which is what a null player gives.
            this.mboundView2.setBackgroundResource(armIconColorResourceId);
            // getTag() on scoreText then returns the bound player, or null.
            this.scoreText.setTag(player);
            TextViewBindingAdapter.setText(this.scoreText, nameValue);
            this.scoreText.setTextColor(playerScoreTextColor);
            TextViewBindingAdapter.setText(this.thirdText, backNumberTextValue);
            TextViewBindingAdapter.setText(this.mboundView4, playerDetailValue);
            this.mboundView4.setVisibility(playerDetailVisibility);
        }
    }
}
