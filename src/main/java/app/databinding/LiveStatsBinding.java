/*
 * Shows seven text fields of an inning summary in seven text views under a linear layout.
 * setVariable with id 34 stores the summary in mLiveStats, sets bit 0x1 and requests a rebind, and
 * invalidateAll sets 0x2. executeBindings then writes all seven texts together whenever either bit
 * was pending, and clears them all when the summary is null.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.ConditionsStats.LiveMatchTeam.InningSummaryModel;

public final class LiveStatsBinding extends LiveStatsBaseBinding {

    public final @NonNull TextView titleText;
    public final @NonNull TextView subtitleText;
    public final @NonNull TextView detailText;
    public final @NonNull TextView extraText;
    public final @NonNull TextView lineText;
    public final @NonNull TextView statText;
    public final @NonNull TextView footerText;

    public LiveStatsBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Eight tagged slots: 0 is the linear root, and 1 to 7 are the text views in field order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, null));
    }

    // The views are mapped once and handed on to the field assignments.
    private LiveStatsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Local field count 0, so no observable fields are watched and onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.detailText = (TextView) bindings[3];
        this.detailText.setTag(null);
        this.extraText = (TextView) bindings[4];
        this.extraText.setTag(null);
        this.lineText = (TextView) bindings[5];
        this.lineText.setTag(null);
        this.statText = (TextView) bindings[6];
        this.statText.setTag(null);
        this.footerText = (TextView) bindings[7];
        this.footerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 guarantees that the first pass writes every text view, even before a summary
                // arrives.
                mDirtyFlags = 0x2l;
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
        if (34 == variableId) {
            // With no setter for this variable, the field store, dirty bit, notification and
            // rebind request all happen inline. The cast requires an InningSummaryModel or null.
            this.mLiveStats = (InningSummaryModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1l;
            }
            notifyPropertyChanged(34);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags while holding the lock means a change stored during this pass sets
            // a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        InningSummaryModel LiveStats = this.mLiveStats;
        long liveStatsDirty = dirtyFlags & 0x3l;
        String title;
        String detail;
        String subtitle;
        String line;
        String stat;
        String extra;
        String footer;
        // View names do not match the getters: detail shows innings pitched, extra shows
        // strikeouts, line shows the game value, stat shows the average and footer shows the ERA.
        if (liveStatsDirty != 0 && LiveStats != null) {
            title = LiveStats.getTitle();
            detail = LiveStats.getInningsPitched();
            subtitle = LiveStats.getVersusTeam();
            line = LiveStats.getGame();
            stat = LiveStats.getAverage();
            extra = LiveStats.getStrikeoutGot();
            footer = LiveStats.getEra();
        } else {
            // A null summary on a pending pass sets all seven texts to null, which empties every
            // view.
            title = null;
            detail = null;
            subtitle = null;
            footer = null;
            line = null;
            stat = null;
            extra = null;
        }
        if (liveStatsDirty != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
            TextViewBindingAdapter.setText(this.detailText, detail);
            TextViewBindingAdapter.setText(this.extraText, extra);
            TextViewBindingAdapter.setText(this.lineText, line);
            TextViewBindingAdapter.setText(this.statText, stat);
            TextViewBindingAdapter.setText(this.footerText, footer);
        }
    }
    /**
     * Replaced with 0x2 by invalidateAll in the constructor.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;

}
