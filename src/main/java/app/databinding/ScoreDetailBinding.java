/*
 * Binds one BatterVsStats item into a stat row. For each value read through getBatAverage, getHr,
 * getRbi, getBase and getSteal it sets text and derives a visibility that collapses the view when
 * the value is null, and a second set of views reuses those visibilities. A null item makes the
 * name layout invisible. setItem sets dirty bit 1 and invalidateAll bit 2, and executeBindings
 * copies and clears the flags under the lock, then updates every view when either bit is set.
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

import com.google.android.flexbox.FlexboxLayout;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.BatterVsStats;

public final class ScoreDetailBinding extends GameLivePlayerStatsBatterBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts at -1 so hasPendingBindings is true before the constructor's invalidateAll narrows
     * the flags to 2.
     */
    public long dirtyFlags = -1;
    @NonNull
    public final LinearLayout nameLayout;
    @NonNull
    public final LinearLayout scoreLayout;
    @NonNull
    public final TextView statusView2;
    @NonNull
    public final FlexboxLayout tagsLayout;
    @NonNull
    public final TextView timeView2;
    @NonNull
    public final TextView countView;
    @NonNull
    public final TextView detailView;


    static {
        // Slot 12 is located through this view id; it becomes the info layout passed to the
        // superclass.
        viewIdMap.put(2131362457, 12);
    }

    public ScoreDetailBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // Thirteen slots are collected, indices 0 through 12.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 13, null, viewIdMap));
    }

    private ScoreDetailBinding(DataBindingComponent dataBindingComponent, View root, Object[] objects) {
        // Slots go to the superclass as title 2, subtitle 9, score 5, info 12, status 7, time 11,
        // matching GameLivePlayerStatsBatterBinding's argument order.
        super(dataBindingComponent, root, (TextView) objects[2], (TextView) objects[9], (TextView) objects[5], (LinearLayout) objects[12], (TextView) objects[7], (TextView) objects[11]);
        // Each captured view except infoLayout has its tag cleared once it is held in a field.
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.scoreView.setTag(null);
        this.statusView.setTag(null);
        this.timeView.setTag(null);
        this.nameLayout = (LinearLayout) objects[0];
        this.nameLayout.setTag(null);
        this.scoreLayout = (LinearLayout) objects[1];
        this.scoreLayout.setTag(null);
        this.statusView2 = (TextView) objects[10];
        this.statusView2.setTag(null);
        this.tagsLayout = (FlexboxLayout) objects[3];
        this.tagsLayout.setTag(null);
        this.timeView2 = (TextView) objects[4];
        this.timeView2.setTag(null);
        this.countView = (TextView) objects[6];
        this.countView.setTag(null);
        this.detailView = (TextView) objects[8];
        this.detailView.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll then schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BatterVsStats batterVsStats = this.item;
        // Bit 1 (setItem) and bit 2 (invalidateAll) both mean the item must be re-read; flags of 2
        // give 2 & 3 = 2, so a full bind runs even if no item was set.
        long itemDirty = dirtyFlags2 & 3;
        String title = null;
        String time;
        String subtitle;
        String status;
        String score;
        int nameVisibility;
        int tagsVisibility;
        int scoreVisibility;
        int titleVisibility;
        int statusVisibility;
        int timeVisibility;
        int subtitleVisibility;
        if (itemDirty != 0) {
            // Starts true and is cleared only when getRbi returns a non-null value.
            boolean scoreMissing = true;
            boolean hasAll;
            if (batterVsStats != null) {
                time = batterVsStats.getSteal();
                title = batterVsStats.getBatAverage();
                status = batterVsStats.getBase();
                score = batterVsStats.getRbi();
                // hasAll needs rbi, base, hr and steal; the batting average is not part of it.
                hasAll = score != null && status != null && batterVsStats.getHr() != null && time != null;
                subtitle = batterVsStats.getHr();
            } else {
                time = null;
                subtitle = null;
                status = null;
                score = null;
                hasAll = false;
            }
            if (itemDirty != 0) {
                // The bits from 4 up to 32768 set here exist only in the local copy to record
                // which branch each value took; they never reach this.dirtyFlags and only mask 3
                // is tested below.
                dirtyFlags2 |= hasAll ? 512 : 256;
            }
            boolean isNull = batterVsStats == null;
            if ((dirtyFlags2 & 3) != 0) {
                dirtyFlags2 |= isNull ? 128 : 64;
            }
            boolean timeMissing = time == null;
            boolean titleMissing = title == null;
            boolean statusMissing = status == null;
            // the tags row is shown only when all four values are present
            tagsVisibility = hasAll ? 0 : 8;
            boolean subtitleMissing = subtitle == null;
            if (score != null) {
                scoreMissing = false;
            }
            // 4 is View.INVISIBLE, so a null item keeps the name layout's space, while missing
            // individual values use 8 (View.GONE) and collapse.
            nameVisibility = isNull ? 4 : 0;
            if ((dirtyFlags2 & 3) != 0) {
                dirtyFlags2 |= timeMissing ? 32768 : 16384;
            }
            if ((dirtyFlags2 & 3) != 0) {
                dirtyFlags2 |= titleMissing ? 8192 : 4096;
            }
            if ((dirtyFlags2 & 3) != 0) {
                dirtyFlags2 |= statusMissing ? 2048 : 1024;
            }
            if ((dirtyFlags2 & 3) != 0) {
                dirtyFlags2 |= subtitleMissing ? 32 : 16;
            }
            if ((dirtyFlags2 & 3) != 0) {
                dirtyFlags2 |= scoreMissing ? 8 : 4;
            }
            // Example: rbi "3", base null, hr "1", steal "2" and average ".300" give score,
            // subtitle and time visible (0), status gone (8), tags gone because base is missing,
            // and the name layout visible.
            scoreVisibility = scoreMissing ? 8 : 0;
            titleVisibility = titleMissing ? 8 : 0;
            statusVisibility = statusMissing ? 8 : 0;
            timeVisibility = timeMissing ? 8 : 0;
            subtitleVisibility = subtitleMissing ? 8 : 0;
        } else {
            time = null;
            subtitle = null;
            status = null;
            score = null;
            subtitleVisibility = 0;
            scoreVisibility = 0;
            statusVisibility = 0;
            timeVisibility = 0;
            nameVisibility = 0;
            titleVisibility = 0;
            tagsVisibility = 0;
        }
        // The second views reuse the first group's visibilities: scoreLayout follows the batting
        // average, statusView2 the steal value, timeView2 rbi, countView base and detailView hr.
        if ((dirtyFlags2 & 3) != 0) {
            // titleView only gets text; its visibility is not changed here, so a null average
            // leaves it empty but still visible.
            TextViewBindingAdapter.setText(this.titleView, title);
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
            this.subtitleView.setVisibility(subtitleVisibility);
            TextViewBindingAdapter.setText(this.scoreView, score);
            this.scoreView.setVisibility(scoreVisibility);
            TextViewBindingAdapter.setText(this.statusView, status);
            this.statusView.setVisibility(statusVisibility);
            TextViewBindingAdapter.setText(this.timeView, time);
            this.timeView.setVisibility(timeVisibility);
            this.nameLayout.setVisibility(nameVisibility);
            this.scoreLayout.setVisibility(titleVisibility);
            this.statusView2.setVisibility(timeVisibility);
            this.tagsLayout.setVisibility(tagsVisibility);
            this.timeView2.setVisibility(scoreVisibility);
            this.countView.setVisibility(statusVisibility);
            this.detailView.setVisibility(subtitleVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variableId, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object obj) {
        boolean variableSet = true;
        // Only variable id 36 is handled, the same id setItem passes to notifyPropertyChanged; any
        // other id returns false.
        if (36 == variableId) {
            setItem((BatterVsStats) obj);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setItem(@Nullable BatterVsStats item) {
        this.item = item;
        synchronized (this) {
            // The item reference is stored before bit 1 is set, so the rebind requested afterwards
            // reads the new item.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
}
