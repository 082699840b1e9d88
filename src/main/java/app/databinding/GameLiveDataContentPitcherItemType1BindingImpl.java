/*
 * Binds one inning summary model to four text views inside a linear layout. setVariable with id 34
 * stores the model, raises bit 0x1 and asks for a rebind, while invalidateAll raises bit 0x2.
 * executeBindings takes and clears the flags under the lock and, when either bit is set, copies
 * four strings from the model into the views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.ConditionsStats.LiveMatchTeam.InningSummaryModel;

public final class GameLiveDataContentPitcherItemType1BindingImpl extends GameLiveDataContentPitcherItemType1Binding {

    public long dirtyFlags = -1;

    // views
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView subLabelText;
    @NonNull
    public final TextView noteText;

    public GameLiveDataContentPitcherItemType1BindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root);
    }

    private GameLiveDataContentPitcherItemType1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root layout at 0 and the four text views at 1 to 4, each assigned to its
        // field and untagged.
        Object[] views = mapBindings(bindingComponent, root, 5, null, null);
        this.labelText = (TextView) views[1];
        this.labelText.setTag(null);
        this.noteText = (TextView) views[4];
        this.noteText.setTag(null);
        ((LinearLayout) views[0]).setTag(null);
        this.subLabelText = (TextView) views[3];
        this.subLabelText.setTag(null);
        this.valueText = (TextView) views[2];
        this.valueText.setTag(null);
        setRootTag(root);
        // Invalidates views to update
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        String stringHitBreakdown = null;
        String stringGroundBallBreakdown = null;
        String stringNoteLabelOut = null;
        // executed
        synchronized (this) {
            // Taking and clearing the flags in one locked step keeps a concurrent setVariable from
            // being lost, because it raises a new bit and triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // item
        InningSummaryModel item = this.item;
        String itemTestLabel = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // The getters feed the views as follows, whatever the local variable names say: getEra
            // goes to valueText, getWin to subLabelText, getLoss to noteText and getTitle to
            // labelText.
            if (item != null) {
                stringHitBreakdown = item.getEra();
                stringGroundBallBreakdown = item.getWin();
                stringNoteLabelOut = item.getLoss();
                itemTestLabel = item.getTitle();
            }
        }
        // With a null model all four strings stay null, so every view gets null text.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, itemTestLabel);
            TextViewBindingAdapter.setText(this.noteText, stringNoteLabelOut);
            TextViewBindingAdapter.setText(this.subLabelText, stringGroundBallBreakdown);
            TextViewBindingAdapter.setText(this.valueText, stringHitBreakdown);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        // update all
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int fieldId, final Object sender, final int fieldGroupId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        boolean valid = true;
        if (34 == variableId) {
            // The value is stored directly, so a value of another type fails the cast; the flag is
            // raised after storing so the coming pass reads the new model.
            item = (InningSummaryModel) value;
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            notifyPropertyChanged(34);
            super.requestRebind();
        }
        else {
            // Other ids return false, which tells the caller the variable is not part of this
            // layout.
            valid = false;
        }
        return valid;
    }

}
