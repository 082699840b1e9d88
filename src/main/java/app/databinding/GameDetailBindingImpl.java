/*
 * Binds a detail screen layout that has no variables of its own but embeds two included layouts,
 * whose bindings it keeps in step. mapBindings fills a 12-slot array: slots 0 and 1 are tagged
 * layouts, slots 2 and 3 come from the includes registered in INCLUDES, and slots 4 to 11 come
 * from VIEW_IDS. pendingFlags uses bit 1 for a change in the FrameBaseBinding include, bit 2 for
 * the CoachItemBaseBinding include and bit 4 for invalidateAll. executeBindings clears the flags
 * and then runs both children's pending bindings, and invalidation and the lifecycle owner are
 * passed down to both includes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import jp.co.weltalin.android.sports.npb.textlive.R;
import jp.co.weltalin.android.sports.npb.textlive.ad.NativeAdView;
import jp.co.weltalin.android.sports.npb.textlive.frontend.detail.ScoreBoardView;

public final class GameDetailBindingImpl extends GameDetailBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(12);
    @Nullable
    public static final SparseIntArray VIEW_IDS;
    /**
     * All bits set until the constructor's invalidateAll replaces the value with 4; any non-zero
     * value means a pass is due.
     */
    public long pendingFlags = -1L;

    public GameDetailBindingImpl(@NonNull View view, @Nullable DataBindingComponent component) {
        this(component, view, mapBindings(component, view, 12, INCLUDES, VIEW_IDS));
    }

    private GameDetailBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (NativeAdView)bindings[7], (ImageView)bindings[4], (CoachItemBaseBinding)bindings[3], (TextView)bindings[10], (TextView)bindings[9], (ViewPager)bindings[11], (FrameBaseBinding)bindings[2], (ScoreBoardView)bindings[5]);
        // Registering both included bindings as contained makes a rebind requested by either child
        // go through this binding.
        this.setContainedBinding(this.headerBinding);
        this.setContainedBinding(this.progressBarBinding);
        ((RelativeLayout)bindings[0]).setTag((Object)null);
        ((RelativeLayout)bindings[1]).setTag((Object)null);
        this.setRootTag(view);
        // Sets flag 4, invalidates both includes and schedules the first rebind.
        this.invalidateAll();
    }

    public void executeBindings() {
        synchronized(this) {
            // No variables are read here, so the flags are only cleared and the real work is
            // delegated to the included bindings.
            this.pendingFlags = 0L;
        }

        ViewDataBinding.executeBindingsOn(super.progressBarBinding);
        ViewDataBinding.executeBindingsOn(super.headerBinding);
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.pendingFlags != 0L) {
                return true;
            }
        }
        // Clear own flags still leave work pending if either child has some; the progress bar
        // include is checked before the header include.
        if (super.progressBarBinding.hasPendingBindings()) {
            return true;
        } else if (super.headerBinding.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            pendingFlags = 4L;
        }
        progressBarBinding.invalidateAll();
        headerBinding.invalidateAll();
        super.requestRebind();
    }

    /**
     * index is the local field slot: slot 0 observes the FrameBaseBinding include and slot 1 the
     * CoachItemBaseBinding include, while any other slot is ignored and returns false.
     */
    public boolean onFieldChange(int index, Object obj, int fieldId) {
        switch(index) {
            case 0:
                return this.onFieldChange((FrameBaseBinding)obj, fieldId);
            case 1:
                return this.onFieldChange((CoachItemBaseBinding)obj, fieldId);
            default:
                return false;
        }
    }

    private boolean onFieldChange(FrameBaseBinding binding, int flag) {
        // Only fieldId 0, which data binding uses for a change of the whole object, sets the bit;
        // returning true makes ViewDataBinding schedule a rebind, while any other ID returns
        // false.
        if (flag != 0) {
            return false;
        } else {
            synchronized(this) {
                this.pendingFlags |= 1L;
            }
            return true;
        }
    }

    private boolean onFieldChange(CoachItemBaseBinding binding, int flag) {
        if (flag != 0) {
            return false;
        } else {
            synchronized(this) {
                this.pendingFlags |= 2L;
            }
            return true;
        }
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        progressBarBinding.setLifecycleOwner(owner);
        headerBinding.setLifecycleOwner(owner);
    }

    /**
     * With no variables declared, every ID is reported as handled and nothing is stored.
     */
    public boolean setVariable(int variable, @Nullable Object variableId) {
        return true;
    }

    static {
        // Slot 1, the inner RelativeLayout, hosts both includes, which fill slots 2 and 3 with
        // their bindings.
        INCLUDES.setIncludes(1, new String[]{"progress_bar", "game_live_replay_coach_mark"}, new int[]{2, 3}, new int[]{R.layout.progress_bar, R.layout.game_live_replay_coach_mark});
        VIEW_IDS = new SparseIntArray();
        // These IDs map untagged views into slots 4 to 11; slots 6 and 8 are found but not passed
        // to the superclass.
        VIEW_IDS.put(R.id.footer_ad, 4);
        VIEW_IDS.put(R.id.stat_text, 5);
        VIEW_IDS.put(R.id.pitcher_score_layout, 6);
        VIEW_IDS.put(R.id.away_text, 7);
        VIEW_IDS.put(R.id.pitcher_text, 8);
        VIEW_IDS.put(R.id.home_text, 9);
        VIEW_IDS.put(R.id.pitcher_home_text, 10);
        VIEW_IDS.put(R.id.stats_view_pager, 11);
    }
}
