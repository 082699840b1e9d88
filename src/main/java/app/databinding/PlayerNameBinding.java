/*
 * Shows a score model's label and text and toggles the title view on its selected state.
 * setScoreModel, or setVariable with id 29, stores the model, sets bit 0x1 and requests a rebind;
 * invalidateAll sets 0x2. executeBindings takes the flags under the lock. If either bit is set, it
 * derives visibilities and strings from the model and writes them to the views together.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.R;
import app.error.codes.GameListViewPrefecture;

public final class PlayerNameBinding extends ScoreBaseBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The score label and player views are looked up by id into slots 4 and 5.
        sViewsWithIds.put(R.id.score_label, 4);
        sViewsWithIds.put(R.id.player, 5);
    }

    public PlayerNameBinding(Object bindingComponent, View root, TextView playerName, TextView scoreLabel,
            TextView scoreText, ConstraintLayout rootContainer) {
        super(bindingComponent, root, playerName, scoreLabel, scoreText, rootContainer);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 29 is applied; other ids return false.
        if (29 == variableId) {
            setScoreModel((GameListViewPrefecture) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setScoreModel(@Nullable GameListViewPrefecture ScoreModel) {
        this.mScoreModel = ScoreModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes made during the pass set new bits for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GameListViewPrefecture scoreModel = mScoreModel;
        String scoreModelLabel = null;
        int playerNameVisibility = 0;
        String scoreModelText;
        int scoreLabelVisibility;

        if ((dirtyFlags & 0x3L) != 0) {
                boolean scoreModelIsSelected;
                // A null model counts as not selected, with no label or text. The title view then
                // becomes GONE, the label view INVISIBLE, and both texts are cleared.
                if (scoreModel != null) {
                    scoreModelIsSelected = scoreModel.isSelected();
                    scoreModelText = scoreModel.getText();
                    scoreModelLabel = scoreModel.getLabel();
                } else {
                    scoreModelLabel = null;
                    scoreModelText = null;
                    scoreModelIsSelected = false;
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= scoreModelIsSelected ? 0x20L : 0x10L;
                }
            // A selected model shows the title view; otherwise the view is removed from the
            // layout. For example, isSelected() false gives View.GONE.
            int selectedVisibility = scoreModelIsSelected ? View.VISIBLE : View.GONE;
            // TextUtils.isEmpty is true for both null and "", so a missing label and an empty one
            // are treated alike.
            boolean scoreModelLabelEmpty = TextUtils.isEmpty(scoreModelLabel);
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= scoreModelLabelEmpty ? 0x8L : 0x4L;
            }
            // an empty label keeps its space in the layout
            scoreLabelVisibility = scoreModelLabelEmpty ? View.INVISIBLE : View.VISIBLE;
            playerNameVisibility = selectedVisibility;
        } else {
            scoreModelText = null;
            scoreLabelVisibility = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The label string goes to scoreText and the model text to timeText, while the
            // selected visibility goes to titleText.
            this.titleText.setVisibility(playerNameVisibility);
            TextViewBindingAdapter.setText(this.scoreText, scoreModelLabel);
            this.scoreText.setVisibility(scoreLabelVisibility);
            TextViewBindingAdapter.setText(this.timeText, scoreModelText);
        }
    }

    public long mDirtyFlags;

    /** Public, so that DataBinderMapperImpl can register the root it builds this binding for. */
    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }
}
