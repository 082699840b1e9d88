/*
 * Binds one batting event to a row with a title view and a subtitle view. setItem, or setVariable
 * with id 2, stores the event, raises bit 0x1 in dirtyFlags and asks for a rebind, while
 * invalidateAll raises bit 0x2 instead. executeBindings takes and clears the flags under the lock,
 * then copies the title and subtitle text and styles the subtitle by whether the at-bat was a hit
 * and whether it drove in runs.
 */
package app.databinding;

import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.atbat.BattingEvent;

public final class BattingResultBinding extends LiveEventBinding {

    public long dirtyFlags = -1;

    public BattingResultBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Three slots: the root layout at 0, and the title and subtitle views at 1 and 2, which
        // are handed to the parent's fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private BattingResultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] views) {
        super(bindingComponent, root, (TextView) views[1], (TextView) views[2]);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        ((RelativeLayout) views[0]).setTag(null);
        setRootTag(root);
        // Invalidates views to update
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        String itemTitle = null;
        String itemSubtitle = null;
        int subtitleTextColor = 0;
        Typeface subtitleTypeface = null;
        // executed
        synchronized (this) {
            // Copying and clearing in one locked step means a setItem that arrives during this
            // pass raises a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // item
        BattingEvent item = this.item;
        if ((dirtyFlags & 0x3L) != 0) {
            boolean itemAtBatResultIsHit = false;
            boolean itemAtBatResultIsRunsBattedIn = false;
            // With a null item both texts become null and both booleans stay false, so the
            // subtitle gets the muted colour and the plain typeface.
            if (item != null) {
                itemAtBatResultIsHit = item.atBatResult.isHit();
                itemSubtitle = item.subtitle;
                itemAtBatResultIsRunsBattedIn = item.atBatResult.isRunsBattedIn();
                itemTitle = item.title;
            }
            // These bits are set only on the local copy and record which branch was taken; the
            // field itself was already cleared above.
            if (itemAtBatResultIsHit) {
                dirtyFlags |= 0x20L;
            }
            else {
                dirtyFlags |= 0x10L;
            }
            if (itemAtBatResultIsRunsBattedIn) {
                dirtyFlags |= 0x8L;
            }
            else {
                dirtyFlags |= 0x4L;
            }
            // hit color for hits, muted color otherwise
            subtitleTextColor = ViewDataBinding.getColorFromResource(this.subtitleView, itemAtBatResultIsHit ? 2131099810 : 2131100307);
            // Example: a hit with no runs batted in gives the hit colour and Typeface.DEFAULT,
            // while a non-hit that drives in a run gives the muted colour in bold.
            subtitleTypeface = itemAtBatResultIsRunsBattedIn ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, itemTitle);
            TextViewBindingAdapter.setText(this.subtitleView, itemSubtitle);
            this.subtitleView.setTextColor(subtitleTextColor);
            this.subtitleView.setTypeface(subtitleTypeface);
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
        // Only variable id 2 is accepted; any other id returns false and leaves the binding
        // untouched.
        if (2 == variableId) {
            setItem((BattingEvent) value);
        }
        else {
            valid = false;
        }
        return valid;
    }

    @Override
    public final void setItem(@Nullable BattingEvent item) {
        // The field is written before the flag is raised, so the pass requested below reads the
        // new event.
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

}
