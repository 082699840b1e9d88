/*
 * Shows four strings from a BatterStat in four text views under a LinearLayout root. A caller sets
 * the stat through setVariable with id 34, which marks bit 0x1 and requests a rebind.
 * executeBindings then snapshots and clears the flags under the lock. If either bit is set, it
 * copies the title, average, home run and RBI values into the views in that order.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.weltalin.android.sports.npb.textlive.backend.domain.model.live.ConditionsStats.BatterConditions.BatterStat;

public final class LiveInfoBindingImpl extends LiveInfoBinding {

    @NonNull
    public final TextView mboundView1;
    @NonNull
    public final TextView mboundView2;
    @NonNull
    public final TextView mboundView3;
    @NonNull
    public final TextView mboundView4;

    public LiveInfoBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Five slots: the root at 0 and the four text views at 1 to 4, with neither an include
        // table nor an id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }
    private LiveInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets the 0x2 bit, which still passes the 0x3 test in executeBindings, so a full
                // rebind follows.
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
        // Any other id returns false and leaves both the stored stat and the flags unchanged.
        if (34 == variableId) {
            this.mLiveInfo = (BatterStat) variable;
            synchronized(this) {
                // Example: with flags at 0 this makes them 0x1. Since 0x1 & 0x3 is nonzero, the
                // next pass rewrites all four views.
                mDirtyFlags |= 0x1L;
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
            // Copying and then zeroing under the same lock means a change arriving mid-bind sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String liveInfoThird = null;
        String liveInfoFourth = null;
        String liveInfoSecond = null;
        BatterStat liveInfo = mLiveInfo;
        String liveInfoFirst = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null stat, all four strings stay null and the views are given null text.
                if (liveInfo != null) {
                    // read liveInfo.fourth
                    liveInfoFourth = liveInfo.getRbi();
                    // read liveInfo.first
                    liveInfoFirst = liveInfo.getTitle();
                    // read liveInfo.third
                    liveInfoThird = liveInfo.getHomeRun();
                    // read liveInfo.second
                    liveInfoSecond = liveInfo.getAverage();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Views 1 to 4 receive the title, average, home run and RBI, respectively.
            TextViewBindingAdapter.setText(this.mboundView1, liveInfoFirst);
            TextViewBindingAdapter.setText(this.mboundView2, liveInfoSecond);
            TextViewBindingAdapter.setText(this.mboundView3, liveInfoThird);
            TextViewBindingAdapter.setText(this.mboundView4, liveInfoFourth);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): liveInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
