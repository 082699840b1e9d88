/*
 * Binds a batter stat to eight TextViews, each showing one stat string and all updated together.
 * setVariable with ID 34 stores the stat in liveInfo, sets bit 1 and requests a rebind, while
 * invalidateAll sets bit 2. executeBindings takes and clears the flags, and when either bit is set
 * it reads all eight getters once and writes them, so a null stat sets every view to null text.
 * The views are found by binding tags: slot 0 is the root LinearLayout and slots 1 to 8 are the
 * TextViews.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.ConditionsStats;

public final class LiveTextBinding extends LiveModelBinding {

    /**
     * -1 is replaced by 2 when the constructor calls invalidateAll; any non-zero value means a
     * pass is due.
     */
    public long pendingFlags = -1L;

    @NonNull
    public final TextView headlineText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final TextView footerText;

    public LiveTextBinding(@NonNull View view, @Nullable DataBindingComponent component) {
        this(component, view, mapBindings(component, view, 9, (ViewDataBinding.IncludedLayouts)null, (SparseIntArray)null));
    }

    private LiveTextBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0);

        LinearLayout rootLayout = (LinearLayout)bindings[0];
        rootLayout.setTag((Object)null);

        // The same local is reused for each TextView in turn; the field assignment is what keeps
        // each reference.
        TextView textView = (TextView)bindings[1];
        headlineText = textView;
        textView.setTag((Object)null);

        textView = (TextView)bindings[2];
        detailText = textView;
        textView.setTag((Object)null);

        textView = (TextView)bindings[3];
        valueText = textView;
        textView.setTag((Object)null);

        textView = (TextView)bindings[4];
        labelText = textView;
        textView.setTag((Object)null);

        textView = (TextView)bindings[5];
        statusText = textView;
        textView.setTag((Object)null);

        textView = (TextView)bindings[6];
        timeText = textView;
        textView.setTag((Object)null);

        textView = (TextView)bindings[7];
        noteText = textView;
        textView.setTag((Object)null);

        textView = (TextView)bindings[8];
        footerText = textView;
        textView.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    public void executeBindings() {
        long flags;
        synchronized(this) {
            // Copying and clearing under the lock means a setVariable during this pass leaves bit
            // 1 set and schedules another pass rather than being dropped.
            flags = this.pendingFlags;
            this.pendingFlags = 0L;
        }

        // The stat is read once so every getter below is called on the same object.
        ConditionsStats.BatterConditions.BatterStat stat = this.liveInfo;
        String headline = null;
        String value = null;
        String time = null;
        String footer = null;
        String label = null;
        String status = null;
        String detail = null;
        String note = null;

        // Mask 3 joins bit 1 (stat set) and bit 2 (invalidateAll); for example, flags 2 after
        // construction give 2 & 3 = 2, so all eight views are written even with no stat and
        // receive null.
        boolean dirty = (flags & 3L) != 0L;
        if (dirty && stat != null) {
            // Getters map to views as follows: base on ball to timeText, title to headlineText,
            // average to labelText, RBI to detailText, stolen base to footerText, hit to
            // statusText, at-bat to noteText and home run to valueText.
            time = stat.getBaseOnBall();
            headline = stat.getTitle();
            label = stat.getAverage();
            detail = stat.getRbi();
            footer = stat.getStolenBase();
            status = stat.getHit();
            note = stat.getAtBat();
            value = stat.getHomeRun();
        }

        if (dirty) {
            TextViewBindingAdapter.setText(this.headlineText, headline);
            TextViewBindingAdapter.setText(this.detailText, detail);
            TextViewBindingAdapter.setText(this.valueText, value);
            TextViewBindingAdapter.setText(this.labelText, label);
            TextViewBindingAdapter.setText(this.statusText, status);
            TextViewBindingAdapter.setText(this.timeText, time);
            TextViewBindingAdapter.setText(this.noteText, note);
            TextViewBindingAdapter.setText(this.footerText, footer);
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 2L;
        }
        this.requestRebind();
    }

    /**
     * No observable fields are watched, so this never requests a rebind.
     */
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variable, @Nullable Object liveInfo) {
        boolean handled = true;
        // 34 is the liveInfo variable's ID; the value is stored inline here with no separate
        // setter, and other IDs return false.
        if (34 == variable) {
            this.liveInfo = (ConditionsStats.BatterConditions.BatterStat)liveInfo;
            synchronized (this) {
                pendingFlags |= 1L;
            }
            this.notifyPropertyChanged(34);
            super.requestRebind();
        } else {
            handled = false;
        }
        return handled;
    }
}
