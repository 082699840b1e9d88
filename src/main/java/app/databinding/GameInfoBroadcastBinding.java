/*
 * Shows a game info's title, id and subtitle in three text views and sets the status view's
 * visibility from its count. setGameInfo, or setVariable with id 7, stores the model, sets bit 0x1
 * and asks for a rebind; invalidateAll sets bit 0x2. executeBindings takes and clears the flags
 * under the lock and reads the model once. It writes all four view properties whenever either bit
 * is set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.gameinfo.GameInfo2;

public final class GameInfoBroadcastBinding extends GameInfoBaseBinding {

    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    public GameInfoBroadcastBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Four slots with no includes and no id map, so each text view is found by its binding tag
        // in slots 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private GameInfoBroadcastBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Slot 3 is the status view, slot 2 the subtitle view and slot 1 the title view.
        this.statusText = (TextView) bindings[3];
        this.statusText.setTag(null);
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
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
        // Only id 7 is handled; any other id returns false, so the caller knows it was not
        // applied.
        if (7 == variableId) {
            setGameInfo((GameInfo2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setGameInfo(@Nullable GameInfo2 gameInfo) {
        this.mGameInfo = gameInfo;
        synchronized(this) {
            // The OR keeps any invalidate-all bit already pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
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
            // Copying and then zeroing under the lock means a setter that runs during the pass
            // marks a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GameInfo2 gameInfo = mGameInfo;
        int gameInfoCount = 0;
        String gameInfoId = null;
        String gameInfoTitle = null;
        String gameInfoSubtitle = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model every value keeps its default: the texts are set to null and
                // the count passed on is 0, which equals View.VISIBLE.
                if (gameInfo != null) {
                    gameInfoId = gameInfo.getId();
                    gameInfoTitle = gameInfo.getTitle();
                    gameInfoCount = gameInfo.getCount();
                    gameInfoSubtitle = gameInfo.getSubtitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, gameInfoSubtitle);
            TextViewBindingAdapter.setText(this.subtitleText, gameInfoId);
            TextViewBindingAdapter.setText(this.titleText, gameInfoTitle);
            this.statusText.setVisibility(gameInfoCount);
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
